/*
 * Reads text assets, and checks whether an HTTPS connection's server certificate chain holds a
 * public key whose SHA-256 hash is in a fixed pin set. isPinnedConnection reads the server
 * certificates, so it gives a real answer only once the connection is established. readAssetText
 * does not use the pin set.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.HashSet;

import javax.net.ssl.HttpsURLConnection;

public final class PinnedCertChecker {
    public final HashSet<String> pinnedHashes;

    /**
     * Line terminators are lost because readLine strips them and nothing is added between lines,
     * so "a\nb" comes back as "ab". Returns null when opening or reading throws IOException. Other
     * throwables are rethrown after the reader is closed.
     */
    public static  String readAssetText(Context context, String fileName) {
        context.getClass();
        BufferedReader br = null;
        String str = null;
        try {
            StringBuilder sb = new StringBuilder();
            br = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)));
            while (true) {
                String line = br.readLine();
                if (line != null) {
                    sb.append(line);
                } else {
                    str = sb.toString();
                    break;
                }
            }
        } catch (IOException e) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            return str;
        } catch (Throwable th) {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            throw th;
        }
        try {
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return str;
    }

    // current implementation only checks the sha256 of the public key's encoded data
    public PinnedCertChecker() {
        pinnedHashes = new HashSet<>();
        pinnedHashes.add("30f64b3129668457834ecd6112b3482a137545e721c9ec1ec9fca28a3cccb486");
        pinnedHashes.add("eaa479741e1d8a628c8084235620bd849065c01242a8b255056d4a0d529d3e3c");
        pinnedHashes.add("facb7cdcbe0f1efaa09d0cf8f78382b75e7266cb89c8eed301ceb114101d1e23");
        pinnedHashes.add("4e0c3c04e0c8e1423f0a6f099f5efb9574deac584a7d2d8c334bc4700180da65");
        pinnedHashes.add("0697e7e833cca79d04c38047338ef9f4d705b886b4c9b65822e830725fde84c1");
    }


    /**
     * Tries each certificate in the chain in turn, leaf and issuers alike, and returns true on the
     * first match. Any exception yields false, for example a certificate that is not X.509 or a
     * connection that is not yet connected.
     */
    public boolean isPinnedConnection(HttpsURLConnection con) {
        try {
            Certificate[] certArray = con.getServerCertificates();
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Certificate cert : certArray) {
                X509Certificate x509 = (X509Certificate) cert;
                byte[] pubKeyBin = x509.getPublicKey().getEncoded();
                md.update(pubKeyBin, 0, pubKeyBin.length);
                // digest() also resets the MessageDigest, so each certificate is hashed on its
                // own.
                byte[] digest = md.digest();
                StringBuilder hexBuffer = new StringBuilder();
                for (byte aB : digest) {
                    // Masking keeps each byte non-negative and the padding gives two lowercase
                    // digits. For example, byte 0x0A becomes 10 and then "0a", so pins must be
                    // lowercase hex to match.
                    int octet = aB & 255;
                    hexBuffer.append((octet < 16 ? "0" : "") + Integer.toHexString(octet));
                }
                System.out.println(("hexhash " + hexBuffer));
                if (this.pinnedHashes.contains(hexBuffer.toString())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
