package edu.renmefen.jlib.corba;

import java.io.PrintStream;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;
import org.omg.PortableServer.Servant;

/** Collection of helper function to make CORBA life
 * easier in Java.  Handles some name service stuff,
 * and some Java reflection stuff.
 */

public class CORBAHelper
{
    private CORBAHelper() {}

    //=========== Name service ===========

    /** Get the name server.
     * @param orb ORB to resolve name service against.
     * @return NamingContextExt object, the root context of the
     * name server.
     */
    public static NamingContextExt getNameServer(ORB orb)
    {
		try
		{
	    	org.omg.CORBA.Object objRef = orb.resolve_initial_references("NameService");
	    	return NamingContextExtHelper.narrow(objRef);
		}
    	catch ( InvalidName invName )
		{
	    	System.err.println("This should never happen!");
	    	invName.printStackTrace();

	    	return null;
		}
    }

    /** Register an object with the nameservice.
     * @param ns Name service to register object with.
     * @param poa Root POA.
     * @param server Object implementation to register.
     * @param path NameComponent for object in name service.
     * @exception NotFound See <code>NamingContextExt</code>.
     * @exception CannotProceed See <code>NamingContextExt</code>.
     * @exception WrongPolicy See <code>NamingContextExt</code>.
     * @exception org.omg.CosNaming.NamingContextPackage.InvalidName
     * If the path is invalid.
     */
    public static void register(NamingContextExt ns, POA poa, Servant server, NameComponent[] path)
			throws NotFound, CannotProceed, WrongPolicy,
			org.omg.CosNaming.NamingContextPackage.InvalidName
    {
          org.omg.CORBA.Object ref;

		try
		{
	   		ref = poa.servant_to_reference(server);
    	    ns.rebind(path, ref);
		}
    	catch ( ServantNotActive sna )
		{
	    	System.err.println("This should never happen!");
	    	sna.printStackTrace();
		}
    }

    //=========== Reflection utility functions =============

    /** Print out the contents of a structure.
     * Extremely handy when trying to figure out what
     * you got from/sent to a CORBA object.
     * @param struct IDL:struct: object.
     */
    public static void dumpStruct(Object struct)
    {
	dumpStruct(struct, System.err, "");
    }

    /**
     *  Print the elements of an array: primitives and strings by value, other
     *  elements as structs.
     */
    private static void dumpElements(Object array, Class componentType, PrintStream stream, String indent)
    {
		int length = Array.getLength(array);
		for (int j = 0; j < length; j++)
		{
			Object elem = Array.get(array,j);
			if (componentType.isPrimitive() || componentType.equals(String.class))
				stream.println(indent + j + "=" + elem);
			else
			{
				stream.println(indent + j + ":");
				dumpStruct(elem, stream, indent + "  ");
			}
		}
    }

    /** @param struct IDL:struct: object.
     *  @param stream Print stream to dump structure out to.
     *  @param indent Indentation for current level, for recursively
     *  printing out objects.
     */
    public static void dumpStruct(Object struct, PrintStream stream, String indent)
    {
		// If this is an array, rather then a struct, handle it

		Class type = struct.getClass();

		if (type.isArray())
		{
	   		int length = Array.getLength(struct);
	    	stream.println(indent + "(size " + length + ") {");

	    	dumpElements(struct, type.getComponentType(), stream, indent);

	    	stream.println(indent + "}");
			return;
		}

		// Not array, enumerate members
		Field[] fields = struct.getClass().getFields();

		for (int i = 0; i < fields.length; i++)
		{
	    	type = fields[i].getType();

	    	try
	    	{
				stream.print(indent + fields[i].getName());
				Object value = fields[i].get(struct);

				// if it's a primitive or string, print it out.  If
				// it's something else, recursively go through it

				if (type.isPrimitive() || type.equals(String.class))
				{
					stream.println("=" + value);
					continue;
				}

				// Not primitive, handle array

				if (type.isArray())
				{
		    		int length = Array.getLength(value);
					stream.println(" (size " + length + ") {");

					dumpElements(value, type.getComponentType(), stream, indent);

					stream.println(indent + "}");
					continue;
				}

				// Not primitive and not array, has to be enumerated
				// or struct

				boolean isEnum = false;
				// Walk through the type's public fields to check for
				// enumerated type

				Field[] fields2 = type.getFields();

				for (int j = 0; j < fields2.length; j++)
				{
		    		if (value.equals(fields2[j].get(value)))
		    		{
						// Enumerated object
						stream.println("=" + fields2[j].getName());
						isEnum = true;
						break;
		    		}
				}

				if (!isEnum)
				{
		    		// Not enum -- a structure
		    		stream.println(":");
		    		dumpStruct(value, stream, indent + "  ");
				}
	    	}
	    	catch (IllegalAccessException iae)
	    	{
				iae.printStackTrace();
	    	}
		}
    }

    /** Convert structure to string.
     * Extremely handy when trying to figure out what
     * you got from/sent to a CORBA object.
     * @param struct IDL:struct: object.
     */
    public static String toString(Object struct)
    {
	StringBuilder buffer = new StringBuilder("[");

	Field[] fields = struct.getClass().getFields();

	for (int i = 0; i < fields.length; i++)
	{
	    Class type = fields[i].getType();

	    try
	    {
		buffer.append(fields[i].getName()).append("=");

		Object value = fields[i].get(struct);

		// if it's a primitive or string, print it out.  If
		// it's something else, recursively go through it

		if (type.isPrimitive() || type.equals(String.class))
		{ 
		    buffer.append(value);
		}
	    	else if (type.isArray())
		{
		    buffer.append("{");
		    int length = Array.getLength(value);

		    for (int j = 0; j < length; j++)
		    {
			if (type.getComponentType().isPrimitive() || type.getComponentType().equals(String.class))
			    buffer.append(Array.get(value,j));
			else
			    buffer.append(toString(Array.get(value,j)));
			if (j != length-1)
			    buffer.append(",");
		    }

		    buffer.append("}(size=").append(length).append(")");
		}
		else
		{
		    // Not primitive and not array, has to be enumerated
		    // or struct

		    boolean isEnum = false;
		    // Walk through the type's public fields to check for
		    // enumerated type

		    Field[] fields2 = type.getFields();

		    for (int j = 0; j < fields2.length; j++)
		    {
			if (value.equals(fields2[j].get(value)))
			{
			    // Enumerated object
			    buffer.append(fields2[j].getName());
			    isEnum = true;
			    break;
			}
		    }

		    if (!isEnum)
		    {
			// Not enum -- a structure
			buffer.append(toString(value));
		    }
		}

	    }
	    catch (IllegalAccessException iae)
	    {
		buffer.append(iae.getMessage());
	    }

	    if (i < fields.length-1)
		buffer.append(",");

	}
	buffer.append("]");

	return buffer.toString();
    }

    /** Get string corresponding to an enumaration (IDL enum type)
     * integer.
     * @param enumValue Value of IDL enum.
     * @return String name of value in enum.  If
     * no corresponding value in enum, returns "[UNKNOWN]".
     */
   public static String enumToString(Object enumValue)
   {
	   Class clazz = enumValue.getClass();
	   Field fields[] = clazz.getFields();

	   for (int i = 0; i < fields.length; i++)
	   {
	   	int mods = fields[i].getModifiers();

		// only "static" and "final" fields can hold enum values
		if (!Modifier.isFinal(mods) || !Modifier.isStatic(mods))
			continue;

		try
		{
			if (fields[i].get(enumValue).equals(enumValue))
			{
				return fields[i].getName();
			}
		}
		catch (IllegalAccessException iae)
		{
			iae.printStackTrace();
		}

	    }

	    return "[UNKNOWN]";
	}


	// Create an object of type structureClass.  All the fields
	// (if any) will be filled in.

	public static Object create(Class structureClass)
	{
	    // hard coded details of the string wrapper class
	    if (structureClass.equals(String.class))
		return "";

	    if (structureClass.isArray())
	    {
			Class compClass = structureClass.getComponentType();
			return Array.newInstance(compClass,0);
    	}

		Class [] empty = new Class[0];

		try
		{
	    	Constructor ctor = structureClass.getConstructor(empty);

            Object value = ctor.newInstance(empty);

	    	Field[] fields = structureClass.getFields();

	    	for (int i = 0; i < fields.length; i++)
	    	{
				Class fieldClass = fields[i].getType();

				// is there anything to fill in here?

				if (!fieldClass.isPrimitive())
	    	    	fields[i].set(value, create(fields[i].getType()));
			}
			return value;

		}
		catch( NoSuchMethodException nsme )
	   	{
			// possibility if it an enumeration

			return tryEnumeration(structureClass);
		}
		catch( IllegalAccessException iae )
	    {
			iae.printStackTrace();
	    }
		catch( InstantiationException ie )
	    {
			ie.printStackTrace();
	    }
		catch( InvocationTargetException ite )
	    {
			ite.printStackTrace();
	    }

		return null;
	}

	// Creates an exact copy of original (and all of it's fields)

	public static Object copy(Object original)
	{
		Class [] empty = new Class[0];

		try
		{
			Class structureClass = original.getClass();

	    	Constructor ctor = structureClass.getConstructor(empty);

            Object value = ctor.newInstance(empty);

	    	Field[] fields = structureClass.getFields();

	    	for (int i = 0; i < fields.length; i++)
	    	{
				Class fieldClass = fields[i].getType();

				// is there anything to copy?

				if (fieldClass.isPrimitive() || fieldClass.equals(String.class))
	    	    	fields[i].set(value, fields[i].get(original));
				else
				{
					// check for array
					if (fieldClass.isArray())
				 	{
						Class compClass = fieldClass.getComponentType();

				  		Object origArray = fields[i].get(original);

						int length = Array.getLength(origArray);
						Object newArray = Array.newInstance(compClass,length);

				  		for (int j = 0; j < length; j++)
						{
							if (compClass.isPrimitive() || compClass.equals(String.class))
								Array.set(newArray,j,Array.get(origArray,j));
							else
								Array.set(newArray,j,copy(Array.get(origArray,j)));
						}

						fields[i].set(value, newArray);
					}
					else
	    	    		fields[i].set(value, copy(fields[i].get(original)));
				}
			}
			return value;

		}
		catch( NoSuchMethodException nsme )
	   	{
			// must be an enumeration or a primitive

			// enumerations are immutable, and primitive things are
			// handled above

			return original;
		}
		catch( IllegalAccessException iae )
	    {
			iae.printStackTrace();
	    }
		catch( InstantiationException ie )
	    {
			ie.printStackTrace();
	    }
		catch( InvocationTargetException ite )
	    {
			ite.printStackTrace();
	    }

		return null;
	}


	// Special case code to handle enumerations in basic types
	// that aren't included in some other family of types

	private static Object tryEnumeration(Class clazz)
	{
		try
		{
		   	Method method = clazz.getMethod("from_int", new Class[]{int.class});

			return method.invoke(null, new Object[]{new Integer(0)});
		}
		catch (NoSuchMethodException nsme) {}
		catch (IllegalAccessException iae) {}
		catch (InvocationTargetException ite) {}

		return null;
	}

	// shared function for the equals functions, to make sure both
	// objects are always of the same type or NULL

	public static Boolean quickEquals(Object o1, Object o2)
	{
		if (o1 == o2)  // exact equals
			return Boolean.TRUE;

		// make sure both are of the same type or null
		if (o1 == null)
		{
			if (o2 == null)
				return Boolean.TRUE;

			return Boolean.FALSE;
		}
		else if (o2 == null)
		{
			return Boolean.FALSE;
		}

		if (!o1.getClass().equals(o2.getClass()))
			return Boolean.FALSE;

		// else
		return null;
	}

	// calculate a hash code that works everywhere

	public static int hashCode(Object obj)
    {
		if (obj == null)
			return 0;

		Class clazz = obj.getClass();

		if (clazz.isArray())
		{
			int hashCode = 0;

			int length = Array.getLength(obj);

			for (int i = 0; i < length; i++)
			{
				hashCode ^= hashCode(Array.get(obj, i));
			}

			return hashCode;
		}
		else if (clazz.isPrimitive() || clazz.equals(String.class) ||
                         clazz.equals(Short.class)   || clazz.equals(Integer.class) ||
		         clazz.equals(Float.class)   || clazz.equals(Double.class) ||
			 clazz.equals(Boolean.class) || clazz.equals(Byte.class))
                {
			return obj.hashCode();
		}
		else
		{
			// see if it contains a basic type
			try
			{
				Method meth = clazz.getMethod("value");

				Object retVal = meth.invoke(obj,null);

				return retVal.hashCode();
			}
			catch (NoSuchMethodException nsme)
			{
				// ok
			}
        catch (InvocationTargetException ite)
            {
			return -1;
			}
		catch (IllegalAccessException iae)
			{
				// ok
			}
		catch (IllegalArgumentException iaex)
			{
			return -1;
			}

			// not a basic type
			// presumably, is a structure IDL object

        try {
            int hashCode = 0;

            Field[] fields = clazz.getFields();

            for (int i = fields.length-1; i >= 0; i--)
            {
                hashCode ^= hashCode(fields[i].get(obj));
            }

            return hashCode;

			}
        catch (Exception ex)  {
            ex.printStackTrace();
            return -1;
        }
    }
	}


    public static boolean equals(Object e1, Object e2)
    {

	Boolean val = quickEquals(e1,e2);

	if (val != null)
	    return val.booleanValue();


	Class c1 = e1.getClass();

	// Perform deep equals

	if (c1.isArray())
	{
	    int len1 = Array.getLength(e1);
	    int len2 = Array.getLength(e2);

	    if (len1 != len2)
		return false;

	    for (int i = 0; i < len1; i++)
	    {
		if (!equals(Array.get(e1,i),Array.get(e2, i)))
		    return false;
	    }

	    return true;
	}
	else if (c1.isPrimitive() || c1.equals(String.class) || 
                     c1.equals(Short.class)   || c1.equals(Integer.class) ||
		     c1.equals(Float.class)   || c1.equals(Double.class) ||
		     c1.equals(Boolean.class) || c1.equals(Byte.class) ||
		     c1.equals(Long.class)    || c1.equals(Character.class))
        {
	    return e1.equals(e2);
	}


	// not a basic type.

	// see if it is an enumerated type

	try
	{
	    c1.getMethod("from_int", new Class[]{int.class});
	    return e1 == e2; // using exact equals, because enumerations
	                     // are immutable
	}
	catch (NoSuchMethodException nsme) {
		// not an enumerated type
	} 
	// not enumerated type, not basic type.


        // It's a structure made up of IDL objects

        try {

            Field[] fields = c1.getFields();
            
            for (int i = fields.length-1; i >= 0; i--)
            {
                if (!equals(fields[i].get(e1), fields[i].get(e2)))
                    return false;
            }
            
            return true;
        
        }
        catch (Exception ex)  {

            ex.printStackTrace();

            return false;
        }
    }
}
