package edu.renmefen.jlib.math.position;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.Length;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;

/**
 * A tracker for something that moves at about a typical speed in straight legs
 * and turns at random: the turns are Poisson events, on average one per mean leg
 * length.  Its velocity then forgets itself with the time constant
 * leg length / speed, which this Kalman filter models (a Singer model) in the
 * east-north plane of a reference origin.  The fixes come from a sensor whose
 * range and bearing errors are given; the filter weighs each fix by them.
 */
public class PoissonMotionEstimator implements MotionPositionEstimator
{
    private final LatLonAltPosition referenceOrigin;
    /** The time constant of the velocity, in seconds. */
    private final double tau;
    /** The variance of each velocity component, in (m/s)^2. */
    private final double velocityVariance;

    private double rangeSigma = 0;
    private double bearingSigma = 0;
    /** The sensor position in the frame of the reference origin, in meters. */
    private double sensorX = 0, sensorY = 0;

    /** The state [x, y, vx, vy] (meters, m/s) at stateTime, and its covariance. */
    private double[] state;
    private double[][] covariance;
    private double stateTime;
    private Length lastZ;

    /**
     * @param typicalSpeed the speed the tracked thing usually moves at
     * @param meanLegLength the mean distance between its turns
     * @param referenceOrigin the origin of the plane in which the filter works; also the
     *        sensor position until addOrigin gives another
     */
    public PoissonMotionEstimator(Speed typicalSpeed, Length meanLegLength, LatLonAltPosition referenceOrigin)
    {
        double v = typicalSpeed.getDoubleValue(Speed.METERS_PER_SECOND);
        this.referenceOrigin = referenceOrigin;
        this.tau = meanLegLength.getDoubleValue(Length.METERS) / v;
        // a random course at speed v puts v*v/2 into each of the two components
        this.velocityVariance = v * v / 2;
    }

    /**
     * @param rangeError the largest range error of a fix (three standard deviations)
     * @param bearingError the largest bearing error of a fix (three standard deviations)
     */
    public void setSensorError(Length rangeError, Angle bearingError)
    {
        rangeSigma = rangeError.getDoubleValue(Length.METERS) / 3;
        bearingSigma = bearingError.getDoubleValue(Angle.RADIANS) / 3;
    }

    /**
     * @param sensorPosition where the sensor is that makes the following fixes
     */
    public void addOrigin(LatLonAltPosition sensorPosition)
    {
        CartesianPosition c = sensorPosition.asCartesianPosition(referenceOrigin);
        sensorX = c.getX().getDoubleValue(Length.METERS);
        sensorY = c.getY().getDoubleValue(Length.METERS);
    }

    /**
     * Predicts the track to the time of the fix and corrects it by the fix.
     * The first fix starts the track at rest.
     * @throws IllegalArgumentException if the fix is older than the one before
     */
    public void addPosition(AbsolutePosition fix, Time time)
    {
        CartesianPosition c = fix.asLatLonAltPosition().asCartesianPosition(referenceOrigin);
        double zx = c.getX().getDoubleValue(Length.METERS), zy = c.getY().getDoubleValue(Length.METERS);
        double t = time.getDoubleValue(Time.SECONDS);
        double[][] r = fixCovariance(zx, zy);
        if (state == null)
        {
            lastZ = c.z;
            state = new double[] { zx, zy, 0, 0 };
            covariance = new double[][] { { r[0][0], r[0][1], 0, 0 }, { r[1][0], r[1][1], 0, 0 },
                                          { 0, 0, velocityVariance, 0 }, { 0, 0, 0, velocityVariance } };
            stateTime = t;
            return;
        }
        if (t < stateTime)
        {
            throw new IllegalArgumentException("Fix at " + time + " is older than the last one");
        }
        lastZ = c.z;
        covariance = predictCovariance(t - stateTime);
        state = predictState(t - stateTime);
        stateTime = t;

        double[][] p = covariance;
        double s00 = p[0][0] + r[0][0], s01 = p[0][1] + r[0][1], s10 = p[1][0] + r[1][0], s11 = p[1][1] + r[1][1];
        double det = s00 * s11 - s01 * s10;
        if (det <= 0)
        {
            return; // the track is already certain; the fix adds nothing
        }
        double i00 = s11 / det, i01 = -s01 / det, i10 = -s10 / det, i11 = s00 / det;
        double dx = zx - state[0], dy = zy - state[1];
        double[][] gain = new double[4][2];
        for (int i = 0; i < 4; i++)
        {
            gain[i][0] = p[i][0] * i00 + p[i][1] * i10;
            gain[i][1] = p[i][0] * i01 + p[i][1] * i11;
            state[i] += gain[i][0] * dx + gain[i][1] * dy;
        }
        double[][] updated = new double[4][4];
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                updated[i][j] = p[i][j] - gain[i][0] * p[0][j] - gain[i][1] * p[1][j];
            }
        }
        covariance = updated;
    }

    /**
     * @return the track predicted to the time, or null before the first fix
     */
    public MotionPosition getEstimatedMotionPosition(Time time)
    {
        if (state == null)
        {
            return null;
        }
        double[] x = predictState(time.getDoubleValue(Time.SECONDS) - stateTime);
        CartesianPosition position = new CartesianPosition(referenceOrigin, new Length(x[0], Length.METERS),
                                                           new Length(x[1], Length.METERS), lastZ);
        return new MotionPosition(new NavyAngle(Math.toDegrees(Math.atan2(x[2], x[3])), Angle.DEGREES),
                                  new Speed(Math.hypot(x[2], x[3]), Speed.METERS_PER_SECOND),
                                  Acceleration.ZERO, position.asLatLonAltPosition());
    }

    /** The covariance of a fix at (x, y): the range error along the line of sight, the bearing error across it. */
    private double[][] fixCovariance(double x, double y)
    {
        double dx = x - sensorX, dy = y - sensorY, range = Math.hypot(dx, dy);
        double ux = (range == 0) ? 0 : dx / range, uy = (range == 0) ? 1 : dy / range;
        double along = rangeSigma * rangeSigma, across = range * bearingSigma * range * bearingSigma;
        double xy = (along - across) * ux * uy;
        return new double[][] { { along * ux * ux + across * uy * uy, xy }, { xy, along * uy * uy + across * ux * ux } };
    }

    private double[] predictState(double dt)
    {
        double rho = Math.exp(-dt / tau), g = tau * (1 - rho);
        return new double[] { state[0] + g * state[2], state[1] + g * state[3], rho * state[2], rho * state[3] };
    }

    /** F P F' + Q, for the velocity that decays by rho = exp(-dt/tau) and is driven by white noise. */
    private double[][] predictCovariance(double dt)
    {
        double rho = Math.exp(-dt / tau), g = tau * (1 - rho), s2 = velocityVariance;
        double qxx = s2 * tau * (2 * dt - 4 * tau * (1 - rho) + tau * (1 - rho * rho));
        double qxv = s2 * tau * (1 - rho) * (1 - rho);
        double qvv = s2 * (1 - rho * rho);
        double[][] f = { { 1, 0, g, 0 }, { 0, 1, 0, g }, { 0, 0, rho, 0 }, { 0, 0, 0, rho } };
        double[][] q = { { qxx, 0, qxv, 0 }, { 0, qxx, 0, qxv }, { qxv, 0, qvv, 0 }, { 0, qxv, 0, qvv } };
        double[][] fp = new double[4][4];
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                for (int k = 0; k < 4; k++)
                {
                    fp[i][j] += f[i][k] * covariance[k][j];
                }
            }
        }
        for (int i = 0; i < 4; i++)
        {
            for (int j = 0; j < 4; j++)
            {
                for (int k = 0; k < 4; k++)
                {
                    q[i][j] += fp[i][k] * f[j][k];
                }
            }
        }
        return q;
    }
}
