package edu.renmefen.jlib.math;

/**
 * Math operations for primitives and primitive outputs, like byte-array conversions, etc.
 */

public final class PrimitiveMath {

    private PrimitiveMath() { }

    public static byte[] toByteArray(short s) {
        byte[] b = new byte[2];
        copyToByteArray(s, b, 0);
        return b;
    }

    public static void copyToByteArray(short s, byte[] b, int index) {
        b[index] = (byte) ((s >>> 8) & 0xff);
        b[index + 1] = (byte) ((s >>> 0) & 0xff);
    }

    public static byte[] toByteArray(int i) {
        byte[] b = new byte[4];
        copyToByteArray(i, b, 0);
        return b;
    }

    public static void copyToByteArray(int i, byte[] b, int index) {
        b[index] = (byte) ((i >>> 24) & 0xff);
        b[index + 1] = (byte) ((i >>> 16) & 0xff);
        b[index + 2] = (byte) ((i >>> 8) & 0xff);
        b[index + 3] = (byte) ((i >>> 0) & 0xff);
    }

    public static byte[] toByteArray(long l) {
        byte[] b = new byte[8];
        copyToByteArray(l, b, 0);
        return b;
    }

    public static void copyToByteArray(long l, byte[] b, int index) {
        b[index] = (byte) ((l >>> 56) & 0xff);
        b[index + 1] = (byte) ((l >>> 48) & 0xff);
        b[index + 2] = (byte) ((l >>> 40) & 0xff);
        b[index + 3] = (byte) ((l >>> 32) & 0xff);
        b[index + 4] = (byte) ((l >>> 24) & 0xff);
        b[index + 5] = (byte) ((l >>> 16) & 0xff);
        b[index + 6] = (byte) ((l >>> 8) & 0xff);
        b[index + 7] = (byte) ((l >>> 0) & 0xff);
    }

    public static byte[] toByteArray(float f) {
        byte[] b = new byte[4];
        copyToByteArray(f, b, 0);
        return b;
    }

    public static void copyToByteArray(float f, byte[] b, int index) {
        copyToByteArray(Float.floatToIntBits(f), b, index);
    }

    public static byte[] toByteArray(double d) {
        byte[] b = new byte[8];
        copyToByteArray(d, b, 0);
        return b;
    }

    public static void copyToByteArray(double d, byte[] b, int index) {
        copyToByteArray(Double.doubleToLongBits(d), b, index);
    }

    public static short toShort(byte[] b) {
        return toShort(b, 0);
    }

    public static short toShort(byte[] b, int index) {
        try {
            return (short) (((b[index] & 0xff) << 8) +
                    ((b[index + 1] & 0xff) << 0));
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            throw new ArrayIndexOutOfBoundsException(
                    "Expected 2 bytes for toShort(); received " + b.length + " bytes " +
                        "starting at index " + index + ".");
        }
    }

    public static int toInt(byte[] b) {
        return toInt(b, 0);
    }

    public static int toInt(byte[] b, int index) {
        try {
            return (((b[index] & 0xff) << 24) +
                    ((b[index + 1] & 0xff) << 16) +
                    ((b[index + 2] & 0xff) << 8) +
                    ((b[index + 3] & 0xff) << 0));
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            throw new ArrayIndexOutOfBoundsException(
                    "Expected 4 bytes for toInt()/toFloat(); received " + b.length + " bytes " +
                        "starting at index " + index + ".");
        }
    }

    public static long toLong(byte[] b) {
        return toLong(b, 0);
    }

    public static long toLong(byte[] b, int index) {
        try {
            return ( ((long) (((b[index] & 0xff) << 24) +
                    ((b[index + 1] & 0xff) << 16) +
                    ((b[index + 2] & 0xff) << 8) +
                    ((b[index + 3] & 0xff) << 0)) << 32) + ( 0xffffffffL &
                        (((b[index + 4] & 0xff) << 24) +
                    ((b[index + 5] & 0xff) << 16) +
                    ((b[index + 6] & 0xff) << 8) +
                    ((b[index + 7] & 0xff) << 0))) );
        } catch (ArrayIndexOutOfBoundsException aioobe) {
            throw new ArrayIndexOutOfBoundsException(
                    "Expected 8 bytes for toLong()/toDouble(); received " + b.length + " bytes " +
                        "starting at index " + index + ".");
        }
    }

    public static float toFloat(byte[] b) {
        return toFloat(b, 0);
    }

    public static float toFloat(byte[] b, int index) {
        return Float.intBitsToFloat(toInt(b, index));
    }

    public static double toDouble(byte[] b) {
        return toDouble(b, 0);
    }

    public static double toDouble(byte[] b, int index) {
        return Double.longBitsToDouble(toLong(b, index));
    }

    public static boolean toBoolean(byte b) {
        return !(b == 0);
    }

    public static boolean toBoolean(byte[] b) {
        return toBoolean(b, 0);
    }

    public static boolean toBoolean(byte[] b, int index) {
        return !(b[index] == 0);
    }

    public static byte[] toByteArray(boolean b) {
        byte[] value = new byte[1];
        copyToByteArray(b, value, 0);
        return value;
    }

    public static void copyToByteArray(boolean b, byte[] value, int index) {
        if (b) {
            value[index] = (byte) 1;
        } else {
            value[index] = (byte) 0;
        }
    }

    /**
     * Converts a byte array of length 2 into an integer value,
     * prefixing the byte array with leading zeroes to increase it
     * to length 4. This is done so that 'unsigned' shorts (whose
     * values range from 0 to 65535) can be
     * read and converted into Java primitives.  <p>
     *
     *
     * NOTE: Since the extra two bytes added to the underlying
     * byte array are zeroed, this function will not work for
     * signed values.
     *
     */

    public static int toIntFromUnsignedShort(byte[] b) {
        return toIntFromUnsignedShort(b, 0);
    }

    public static int toIntFromUnsignedShort(byte[] b, int index) {
        byte[] newBytes = new byte[4];
        System.arraycopy(b, index, newBytes, 2, 2);
        return PrimitiveMath.toInt(newBytes);
    }

    /**
     * Converts a byte array of length 4 into a long value,
     * prefixing the byte array with leading zeroes to increase it
     * to length 8. This is done so that 'unsigned' ints (whose
     * values range from 0 to two to the 32nd power) can be
     * read and converted into Java primitives.  <p>
     *
     *
     * NOTE: Since the extra four bytes added to the underlying
     * byte array are zeroed, this function will not work for
     * signed values.
     *
     */

    public static long toLongFromUnsignedInt(byte[] b) {
        return toLongFromUnsignedInt(b, 0);
    }

    public static long toLongFromUnsignedInt(byte[] b, int index) {
        byte[] newBytes = new byte[8];
        System.arraycopy(b, index, newBytes, 4, 4);
        return PrimitiveMath.toLong(newBytes);
    }

    /**
     * Returns a byte array representing an unsigned short, which
     * allows for a 'mixing' of logic - converting from signed shorts
     * to unsigned ints.
     */

    public static byte[] toByteArrayAsUnsignedShort(int s) throws IllegalArgumentException {
        byte[] newBytes = new byte[2];
        copyToByteArrayAsUnsignedShort(s, newBytes, 0);
        return newBytes;
    }

    public static void copyToByteArrayAsUnsignedShort(int s, byte[] newBytes, int offset)
            throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
        if (s < 0 || s > 0xFFFF) {
            throw new IllegalArgumentException(
                    "Cannot convert number outside 0 to 65535 to unsigned short: " + s);
        }
        byte[] val = toByteArray(s);
        System.arraycopy(val, 2, newBytes, offset, 2);
        return;
    }

    /**
     * Returns a byte array representing an unsigned int, which
     * allows for a 'mixing' of logic - converting from signed ints
     * to unsigned longs.
     */

    public static byte[] toByteArrayAsUnsignedInt(long s) throws IllegalArgumentException {
        byte[] newBytes = new byte[4];
        copyToByteArrayAsUnsignedInt(s, newBytes, 0);
        return newBytes;
    }

    public static void copyToByteArrayAsUnsignedInt(long s, byte[] newBytes, int offset)
            throws IllegalArgumentException, ArrayIndexOutOfBoundsException {
        if (s < 0) {
            throw new IllegalArgumentException(
                    "Cannot convert negative number to unsigned number: " + s);
        }
        byte[] val = toByteArray(s);
        System.arraycopy(val, 4, newBytes, offset, 4);
    }

    /**
     * Returns a byte-reversed copy of <code>orig</code>; <code>orig</code> itself is left unchanged.
     *
     * @param orig the bytes to reverse
     * @return A swapped copy of <code>orig</code>
     */

    public static byte[] swap(byte[] orig) {
        byte[] swap = new byte[orig.length];
        System.arraycopy(orig, 0, swap, 0, orig.length);
        swapInPlace(swap);
        return swap;
    }

    /**
     * The value of <code>orig</code> is swapped in-place.
     *
     * @param orig the bytes to reverse
     */

    public static void swapInPlace(byte[] orig) {
        int half = orig.length / 2;
        int count = 0;
        byte tmp;
        for (int i = (orig.length - 1); i >= half; i--) {
            tmp = orig[count];
            orig[count] = orig[i];
            orig[i] = tmp;
            count++;
        }
    }

    /* Factorial computes the factorial of n.
        WARNING:
        Factorial will work for smaller values, but the function will get rather large and overflow (past "20!").      */

    public static long factorial(long n) throws IllegalArgumentException {
        if (n < 0) {
            throw new IllegalArgumentException("Factorial value must be >= 0.");
        }
        if (n == 0) {
            return 1;
        }
        long result = n;
        for (long x = result - 1; x > 1; x--) {
            result *= x;
        }
        return result;
    }
}
