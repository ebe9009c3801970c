/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores every value as
 * a string. The typed getters and putters turn values into text and back, and route through the
 * string methods. The "User" variants first pass the key through MakeUserKey, so each login name
 * gets its own entry. A put can compress and/or Encode2 the value and records which steps it used
 * in a prefix; GetPersistentString reads that prefix to undo them. getInstance must run before any
 * other method, because all of them use the static preferences it sets up.
 */
package quadalia.myo2.app_globals;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import quadalia.myo2.logging.L;
import quadalia.myo2.login.LoginData;
import quadalia.myo2.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class DataStorage
{
    /**
     * Static state shared by every caller; it is set only by the single constructor run.
     */
    private static DataStorage mInstance = null;
    private static Context mContext = null;
    private static SharedPreferences mSharedPrefs = null;

    private DataStorage (Context context)
    {
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity.
        mContext = context.getApplicationContext();
        mSharedPrefs = mContext.getSharedPreferences (DataStorageNames.PREFERENCES_FILENAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is used; later calls return the existing instance and
     * ignore their argument.
     */
    public static DataStorage getInstance(Context context)
    {
        if (mInstance == null) mInstance = new DataStorage (context);
        return mInstance;
    }

    /**
     * Builds a per-login key by appending "_" and the login name's hashCode, e.g. "FIELD30" with a
     * hash of -42 gives "FIELD30_-42". With no login name it returns null, so Has then returns
     * false, Get returns null, and Put and Remove do nothing.
     */
    public String MakeUserKey (String key)
    {
        String username = LoginData.getInstance(mContext).getLoginName();
        if (username != null && username.length() > 0)
            key += "_" + String.valueOf (username.hashCode());
        else
            key = null;
        return key;
    }

    public boolean HasPersistentString (String key)
    {
        return key != null && key.length() != 0 ?
            mSharedPrefs.contains (key) : false;
    }

    public void RemovePersistentString (String key)
    {
        if (key != null && key.length() != 0)
        {
            SharedPreferences.Editor editor = mSharedPrefs.edit();
            editor.remove (key);
            // commit writes the change synchronously, so it is stored before this method returns.
            editor.commit();
        }
    }

    public boolean HasPersistentUserString (String key)
    {
        return HasPersistentString (MakeUserKey (key));
    }

    public void RemovePersistentUserString (String key)
    {
        RemovePersistentString (MakeUserKey(key));
    }

    public String GetPersistentString (String key)
    {
        String res = null;
        if (key != null && key.length() != 0)
        {
            res = mSharedPrefs.getString (key, null);
            if (res != null)
            {
                // The prefixes mirror PutPersistentString, and decoding undoes its steps in
                // reverse: Decode2 runs first, then Decompress. "ENC2:" cannot match "ENC2C:"
                // values because the fifth character differs. A value with no prefix is returned
                // as stored.
                if (res.startsWith ("ENC2:"))
                    res = StringUtils.Decode2 (res.substring (5));
                else if (res.startsWith ("ENC2C:"))
                    res = StringUtils.Decompress (StringUtils.Decode2 (res.substring (6)));
                else if (res.startsWith ("COMP:"))
                    res = StringUtils.Decompress (res.substring (5));
            }
        }
        return res;
    }

    public String GetPersistentUserString (String key)
    {
        return GetPersistentString (MakeUserKey (key));
    }

    public long GetPersistentLong (String key)
    {
        long value = 0;
        // A missing key gives a null string, which makes Long.valueOf throw; the exception is
        // swallowed and 0 is returned, so a missing key looks the same as a stored 0.
        try { value = Long.valueOf (GetPersistentString (key)); }
        catch (Exception e) {}
        return value;
    }

    public boolean GetPersistentUserBoolean (String key)
    {
        boolean value = false;
        // Boolean.valueOf returns false for null or any text other than "true" (case ignored), so
        // the catch is rarely reached.
        try { value = Boolean.valueOf (GetPersistentUserString (key)); }
        catch (Exception e) {}
        return value;
    }

    public boolean GetPersistentBoolean (String key)
    {
        boolean value = false;
        try { value = Boolean.valueOf (GetPersistentString (key)); }
        catch (Exception e) {}
        return value;
    }

    public int GetPersistentInteger (String key)
    {
        // Unlike the other numeric getters, a missing or unparsable value yields -1.
        int value = -1;
        try { value = Integer.valueOf (GetPersistentString (key)); }
        catch (Exception e) {}
        return value;
    }

    public long GetPersistentUserLong (String key)
    {
        return GetPersistentLong (MakeUserKey(key));
    }

    public void PutPersistentString (String key, String value, boolean compress, boolean encrypt)
    {
        if (key == null || key.length() == 0) return;

        // Storing null deletes the entry instead of writing an empty value.
        if (value == null)
        {
            RemovePersistentString (key);
        }
        else
        {
            SharedPreferences.Editor editor = mSharedPrefs.edit();

            String putvalue = value;
            // Compression runs before Encode2, and the prefix is added last. With both flags set,
            // "abc" is stored as "ENC2C:" + Encode2(Compress("abc")). With neither flag set, the
            // text is stored unchanged and without a prefix.
            if (compress)
                putvalue = StringUtils.Compress (putvalue);
            if (encrypt)
                putvalue = StringUtils.Encode2 (putvalue);

            if (compress && !encrypt)
                putvalue = "COMP:" + putvalue;
            else if (!compress && encrypt)
                putvalue = "ENC2:" + putvalue;
            else if (compress && encrypt)
                putvalue = "ENC2C:" + putvalue;

            editor.putString (key, putvalue);
            editor.commit();
        }
    }

    public void PutPersistentUserString (String key, String value, boolean compress, boolean encrypt)
    {
        PutPersistentString (MakeUserKey (key), value, compress, encrypt);
    }

    public void PutPersistentLong (String key, long value)
    {
        // Numbers and booleans are stored with the encode flag on, so they sit in the file as
        // "ENC2:" values.
        PutPersistentString (key, String.valueOf (value), false, true);
    }

    public void RemovePersistentLong (String key)
    {
        RemovePersistentString (key);
    }

    public void PutPersistentUserBoolean (String key, boolean value)
    {
        PutPersistentString (MakeUserKey (key), String.valueOf (value), false, true);
    }

    public void PutPersistentBoolean (String key, boolean value)
    {
        PutPersistentString (key, String.valueOf (value), false, true);
    }

    public void PutPersistentInteger (String key, int value)
    {
        PutPersistentString (key, String.valueOf (value), false, true);
    }

    public void PutPersistentUserLong (String key, long value)
    {
        PutPersistentLong (MakeUserKey (key), value);
    }

    public void RemovePersistentKey(String key)
    {
        RemovePersistentString (key);
    }

    public boolean HasPersistentKey(String key)
    {
        return HasPersistentString (key);
    }

    public boolean HasPersistentUserKey(String key)
    {
        return HasPersistentKey (MakeUserKey (key));
    }

    public void PutPersistentObject (String key, Object obj)
    {
        if (key == null || key.length() == 0) return;
        if (obj == null)
        {
            RemovePersistentString (key);
        }
        else
        {
            try
            {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Writing through a Base64 stream turns the serialized bytes into ASCII text that
                // fits in a string preference. Closing flushes the last Base64 characters into
                // baos, so toString must come after close.
                ObjectOutputStream oos = new ObjectOutputStream (new Base64OutputStream (baos, Base64.NO_PADDING | Base64.NO_WRAP));
                oos.writeObject(obj);
                oos.close();

                PutPersistentString (key, baos.toString("UTF-8"), true, true);
            }
            catch (Exception e)
            {
                // save must not crash
                L.e ("Put Object requestFailed.", e);
            }
        }
    }

    public Object GetPersistentObject(String key)
    {
        Object o = null;
        if (HasPersistentKey (key))
        {
            try
            {
                // GetPersistentString first strips the compression and Encode2 layers and leaves
                // the Base64 text, which is then decoded back into the serialized bytes.
                ObjectInputStream ois = new ObjectInputStream (new Base64InputStream (new ByteArrayInputStream (GetPersistentString (key).getBytes()), Base64.NO_PADDING | Base64.NO_WRAP));
                o = ois.readObject ();
            }
            catch (Exception e)
            {
                // read can crash, if after the type has changed (new variables, or different variable types)
                L.e ("Get Object requestFailed.", e);
            }
        }
        // Returns null when the key is absent or the stored object cannot be read back; callers
        // cast the result to the type they stored.
        return o;
    }
}
