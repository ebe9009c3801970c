/*
 * Calls methods by name through reflection and never throws to the caller: every result, or any
 * exception it catches, comes back as a ValueOrFailure. findMethod searches the given class first
 * and then its superclasses; call either derives argument types from the values or takes them
 * explicitly, then invokes the method and casts the result.
 */
package com.evtavo.hdmeasure.compat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils
{

    /**
     * getDeclaredMethod sees only this class's own methods, including private ones, so a miss
     * climbs one superclass at a time and fails once Object has been checked. Parameter types must
     * match exactly.
     */
    public static ValueOrFailure<Method>
    findMethod(Class<?> clazz, String fn, Class<?>[] arg_types)
    {
        try {
            Method m =
                clazz.getDeclaredMethod(fn, arg_types);
            m.setAccessible(true);
            return ValueOrFailure.createOk(m);
        } catch (NoSuchMethodException e1) {
            // Not found: go up the super class hierarchy ...
            if( Object.class.equals(clazz) )
                return ValueOrFailure.createFail(e1);

            return findMethod(clazz.getSuperclass(), fn, arg_types);
        } catch (Exception e2) { // e.g.: SecurityException
            return ValueOrFailure.createFail(e2);
        }
    }

    public static <T>
    ValueOrFailure<T>
    call(Object obj, Class<T> returnType, String fn,
         Object... args)
    {
        // Types come from the arguments' runtime classes, so call(obj, String.class, "f", 5) looks
        // for f(Integer) and will not find f(int). A null argument throws NullPointerException
        // here.
        Class<?>[] arg_types = new Class<?>[args.length];
        for(int i=0; i<args.length; ++i)
            arg_types[i] = args[i].getClass();

        return call(obj, returnType,
            fn, arg_types, args);
    }


    public static <T>
    ValueOrFailure<T>
    call(Object obj, Class<T> returnType, String fn,
         Class<?>[] arg_types, Object[] values)
    {
        // The search starts at the runtime class of obj, not the declared type.
        ValueOrFailure<Method> m =
            findMethod(obj.getClass(), fn, arg_types);
        if( ! m.isOk() )
            return ValueOrFailure.createFail(m.getFailure());

        Method method = m.getValue();

        try {

            // Repeat the cast from Object to return type to give the
            // compiler a hint -> this way there are no more need
            // for casts than when calling 'normally'.
            //
            return ValueOrFailure.createOk(returnType.cast(
                method.invoke(obj, values)));

        } catch (IllegalAccessException e2) {
            return ValueOrFailure.createFail(e2);
        } catch (InvocationTargetException e3) {
            // Exceptions thrown by the invoked method itself arrive wrapped in
            // InvocationTargetException.
            return ValueOrFailure.createFail(e3);
        } catch (ClassCastException e4)
        {
            return ValueOrFailure.createFail(e4);
        }
    }
}
