/*
 * A 4x4 row-major matrix m (entry row i, column j at i*4+j) with a separately stored inverse,
 * mapping 3-D points through its upper three rows; the fourth row never reaches the output. Scale,
 * translate and the rotations each right-multiply m, so the most recent call acts on the point
 * first. Only invert and setTransformMatrix write mInverse, so after editing m, call invert before
 * inverseTransform.
 */
package edu.renmefen.jlib.jgeo.coordinates;

/**
 * TransformMatrix is a 4x4 workspace for orthogonal to geocentric coordinate
 * transformation.
 */
public class TransformMatrix
{
	double[] m = null;

	/**
	 * Written only by invert and setTransformMatrix; setIdentity and the edits leave it stale.
	 */
	double[] mInverse = null;

	/**
	 * Creates an identity matrix
	 */
	public TransformMatrix ()
	{
		m = new double[16];
		mInverse = new double[16];
		setIdentity ();
	}

	
	public void setTransformMatrix (TransformMatrix t)
	{
		// Copies both matrices, keeping this inverse paired with the copied forward matrix.
		System.arraycopy (t.m, 0, m, 0, m.length);
		System.arraycopy (t.mInverse, 0, mInverse, 0, mInverse.length);
	}

	
	@Override
	public String toString ()
	{
		StringBuilder sb = new StringBuilder ();

		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				sb.append (m[i * 4 + j]).append ("\t");
			}
			sb.append ("\n");
		}
		sb.append ("\nInverse:\n");
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 4; j++) {
				sb.append (mInverse[i * 4 + j]).append ("\t");
			}
			sb.append ("\n");
		}
		return sb.toString();
	}


	/**
	 * Resets m only; mInverse keeps its old value until invert runs.
	 */
	public void setIdentity ()
	{
		m[0] = m[5] = m[10] = m[15] = 1;
		m[1] = m[2] = m[3] = m[4] = m[6] = m[7] = m[8] = m[9] = m[11] = m[12] = m[13] = m[14] = 0;
	}


	/**
	 * Scales columns 0 to 2, so input x, y and z are scaled before the rest of m applies.
	 */
	public void scale (double x, double y, double z)
	{
		m[0] *= x;
		m[1] *= y;
		m[2] *= z;
		m[4] *= x;
		m[5] *= y;
		m[6] *= z;
		m[8] *= x;
		m[9] *= y;
		m[10] *= z;
		m[12] *= x;
		m[13] *= y;
		m[14] *= z;
	}


	public void translate (double x, double y, double z)
	{
		// Sets column 3 to m times (x, y, z, 1). Example: identity, rotateZ(90), then translate(1,
		// 0, 0) leaves translation (0, 1, 0), since the shift is rotated too.
		m[3] += m[0] * x + m[1] * y + m[2] * z;
		m[7] += m[4] * x + m[5] * y + m[6] * z;
		m[11] += m[8] * x + m[9] * y + m[10] * z;
		m[15] += m[12] * x + m[13] * y + m[14] * z;
	}


	/**
	 * @param angle in degrees
	 */
	public void rotateX (double angle)
	{
		double deg = Math.toRadians (angle);
		double ca = Math.cos (deg);
		double sa = Math.sin (deg);

		double oldMi;

		// Mixes columns 1 and 2 of every row, a rotation about x applied to the input.
		for (int i = 1; i < 16; i += 4) {
			oldMi = m[i];
			m[i] = ca * m[i] + sa * m[i + 1];
			m[i + 1] = ca * m[i + 1] - sa * oldMi;
		}

		return;
	}


	/**
	 * @param angle in degrees
	 */
	public void rotateY (double angle)
	{
		double deg = Math.toRadians (angle);
		double ca = Math.cos (deg), sa = Math.sin (deg);
		double oldMi;

		// Mixes columns 0 and 2 of each row, about y.
		for (int i = 0; i < 16; i += 4) {
			oldMi = m[i];
			m[i] = ca * m[i] - sa * m[i + 2];
			m[i + 2] = ca * m[i + 2] + sa * oldMi;
		}

		return;
	}


	/**
	 * @param angle in degrees
	 */
	public void rotateZ (double angle)
	{
		double deg = Math.toRadians (angle);
		double ca = Math.cos (deg);
		double sa = Math.sin (deg);

		double oldMi;

		// Example: on identity, rotateZ(90) gives about m[1] = -1 and m[4] = 1, so transform(1, 0,
		// 0) yields about (0, 1, 0).
		for (int i = 0; i < 16; i += 4) {
			oldMi = m[i];
			m[i] = ca * m[i] + sa * m[i + 1];
			m[i + 1] = ca * m[i + 1] - sa * oldMi;
		}

		return;
	}


	public void projectOntoXYPlane ()
	{
		// Zeroing row 2, including its translation, makes every output w zero; the two methods
		// below zero row 0 or row 1.
		for (int i = 8; i < 12; i++) {
			m[i] = 0;
		}
	}


	public void projectOntoYZPlane ()
	{
		for (int i = 0; i < 4; i++) {
			m[i] = 0;
		}
	}


	public void projectOntoXZPlane ()
	{
		for (int i = 4; i < 8; i++) {
			m[i] = 0;
		}
	}

	public OrthoPoint transform (double x, double y, double z)
	{
		return transform (x, y, z, new OrthoPoint ());
	}


	public OrthoPoint transform (double x, double y, double z, OrthoPoint uvw)
	{
		// Affine only: row 3 is ignored and there is no divide by w.
		uvw.set (x * m[0] + y * m[1] + z * m[2] + m[3],

		x * m[4] + y * m[5] + z * m[6] + m[7],

		x * m[8] + y * m[9] + z * m[10] + m[11]);

		return uvw;
	}


	public OrthoPoint transform2D (double x, double y, double z)
	{
		return transform2D (x, y, z, new OrthoPoint ());
	}


	public OrthoPoint transform2D (double x, double y, double z, OrthoPoint uvw)
	{
		uvw.set (x * m[0] + y * m[1] + z * m[2] + m[3],

		x * m[4] + y * m[5] + z * m[6] + m[7],

		0.0);

		return uvw;
	}


	public double[] inverseTransform (double x, double y, double z)
	{
		return inverseTransform (x, y, z, new double[3]);
	}


	public double[] inverseTransform (double x, double y, double z, double[] geo)
	{
		// Uses the inverse from the last invert, not the current m.
		geo[0] = x * mInverse[0] + y * mInverse[1] + z * mInverse[2] + mInverse[3];
		geo[1] = x * mInverse[4] + y * mInverse[5] + z * mInverse[6] + mInverse[7];
		geo[2] = x * mInverse[8] + y * mInverse[9] + z * mInverse[10] + mInverse[11];

		return geo;
	}


	/**
	 * Computes mInverse from m by Gauss-Jordan elimination with partial
	 * pivoting; stops early if m is singular.
	 */
	public void invert ()
	{
		// Starts from identity; every row step done on the copy t is repeated here, turning it
		// into the inverse.
		mInverse[0] = mInverse[5] = mInverse[10] = mInverse[15] = 1;
		mInverse[1] = mInverse[2] = mInverse[3] = mInverse[4] = mInverse[6] = mInverse[7] = mInverse[8] = mInverse[9] = mInverse[11] = mInverse[12] = mInverse[13] = mInverse[14] = 0;

		double[] t = new double[16];
		for (int i = 0; i < 16; i++) {
			t[i] = m[i];
		}

		for (int i = 0; i < 4; i++) {
			int j;
			double swap;
			double pivot = t[i * 4 + i];
			int ind = i;
			// Partial pivoting: picks the row with the largest absolute entry in column i to limit
			// rounding error.
			for (j = i + 1; j < 4; j++) {
				if (Math.abs (t[j * 4 + i]) > Math.abs (pivot)) {
					ind = j;
					pivot = t[j * 4 + i];
				}
			}
			if (ind != i) {
				for (j = 0; j < 4; j++) {
					swap = mInverse[i * 4 + j];
					mInverse[i * 4 + j] = mInverse[ind * 4 + j];
					mInverse[ind * 4 + j] = swap;
					swap = t[i * 4 + j];
					t[i * 4 + j] = t[ind * 4 + j];
					t[ind * 4 + j] = swap;
				}
			}
			// A zero pivot means m is singular; returning leaves mInverse half reduced and not a
			// valid inverse.
			if (pivot == 0) {
				return;
			}
			for (j = 0; j < 4; j++) {
				t[i * 4 + j] /= pivot;
				mInverse[i * 4 + j] /= pivot;
			}
			// Clears column i from every other row, so t ends as identity.
			for (j = 0; j < 4; j++) {
				int k;
				if (j != i) {
					pivot = t[j * 4 + i];
					for (k = 0; k < 4; k++) {
						t[j * 4 + k] -= t[i * 4 + k] * pivot;
						mInverse[j * 4 + k] -= mInverse[i * 4 + k] * pivot;
					}
				}
			}
		}
	}
}
