package edu.renmefen.jlib.simulation.kinematics;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Altitude;
import edu.renmefen.jlib.math.Angle;
import edu.renmefen.jlib.math.AngularRate;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.MotionPosition;

/**
 * Instances of this class will permit application of entity-specific kinematic
 * models. AGENT kinematics are modeled here. Altitude and Depth are
 * synonymous: altitude orders are stored as depth.
 * 
 */
public abstract class Kinematics
{
   // Static constants used to describe the side turns should turn towards
   public static final int TURN_UNKNOWN=0;

   public static final int TURN_LEFT=1;

   public static final int TURN_PORT=TURN_LEFT;

   public static final int TURN_RIGHT=2;

   public static final int TURN_STARBOARD=TURN_RIGHT;

   public static final int TURN_SHORT=3;

   public static final int TURN_LONG=4;

   public static class Orders
   {
      private final NavyAngle course;

      private final Angle courseChangeAngle;

      private final Speed speed;

      private final Acceleration acceleration;

      private final Depth depth;

      private final Angle depthChangeAngle;

      private final int orderedTurnSide;

      private final boolean maintainSpeed;

      /**
       * Create an agent orders object.
       * 
       * @param course New heading
       * @param courseChangeAngle (POSSITIVE) angle through which heading
       *           change to new heading occurs
       * @param speed
       * @param acceleration
       * @param depth new depth/altitude
       * @param depthChangeAngle (POSSITIVE) angle through which depth change
       *           to new depth occurs
       * @param orderedTurnSide left, starboard, etc.... or UNKNOWN if no
       *           preference
       * @param maintainSpeed true if ordered speed is to be
       *           maintained through the turn
       */
      public Orders(NavyAngle course,Angle courseChangeAngle,Speed speed,
            Acceleration acceleration,Depth depth,Angle depthChangeAngle,
            int orderedTurnSide,boolean maintainSpeed)
      {
         if(courseChangeAngle.isLessThan(Angle.ZERO))
         {
            throw new java.lang.IllegalArgumentException(
                  "Course change angle must be positive: "+courseChangeAngle);
         }

         if(depthChangeAngle.isLessThan(Angle.ZERO))
         {
            throw new java.lang.IllegalArgumentException(
                  "Depth change angle must be positive: "+depthChangeAngle);
         }

         switch(orderedTurnSide)
         {
            case TURN_UNKNOWN:
            case TURN_LEFT:
            case TURN_RIGHT:
            case TURN_SHORT:
            case TURN_LONG:
               this.course=course;
               this.courseChangeAngle=courseChangeAngle;
               this.speed=speed;
               this.acceleration=acceleration;
               this.depth=depth;
               this.depthChangeAngle=depthChangeAngle;
               this.orderedTurnSide=orderedTurnSide;
               this.maintainSpeed=maintainSpeed;
               break;
            default:
               throw new java.lang.IllegalArgumentException(
                     "Unexpected ordered turn side: "+orderedTurnSide);
         }
      }

      /**
       * Create an agent orders object from orders for altitude. The altitude
       * is converted to a depth.
       * 
       * @param course New heading
       * @param courseChangeAngle (POSSITIVE) angle through which heading
       *           change to new heading occurs
       * @param speed
       * @param acceleration
       * @param altitude new altitude
       * @param altitudeChangeAngle (POSSITIVE) angle through which altitude
       *           change to new altitude occurs
       * @param orderedTurnSide left, starboard, etc.... or UNKNOWN if no
       *           preference
       * @param maintainSpeed true if agent is to maintain current
       *           speed through the turn, false if it may be adjusted as
       *           needed
       */
      public Orders(NavyAngle course,Angle courseChangeAngle,Speed speed,
            Acceleration acceleration,Altitude altitude,
            Angle altitudeChangeAngle,int orderedTurnSide,
            boolean maintainSpeed)
      {
         this(course,courseChangeAngle,speed,acceleration,altitude.asDepth(),
               altitudeChangeAngle,orderedTurnSide,maintainSpeed);
      }

      public NavyAngle getOrderedCourse()
      {
         return course;
      }

      /**
       * @return angle through which the change to the new course occurs
       */
      public Angle getCourseChangeAngle()
      {
         return courseChangeAngle;
      }

      public Speed getOrderedSpeed()
      {
         return speed;
      }

      public Acceleration getOrderedAcceleration()
      {
         return acceleration;
      }

      public Depth getOrderedDepth()
      {
         return depth;
      }

      /**
       * @return angle through which the change to the new depth occurs
       */
      public Angle getDepthChangeAngle()
      {
         return depthChangeAngle;
      }

      public Altitude getOrderedAltitude()
      {
         return depth.asAltitude();
      }

      /**
       * @return angle through which the change to the new altitude occurs
       */
      public Angle getAltitudeChangeAngle()
      {
         return depthChangeAngle;
      }

      public int getOrderedTurnSide()
      {
         return orderedTurnSide;
      }

      /**
       * Check if agent is expected to maintain its current speed over the
       * course of the turn (true) or if the speed may be adjusted as needed.
       * 
       * @return true if speed is expected to be maintained, false if speed
       *         may be adjusted to make the turn
       */
      public boolean getMaintainSpeedThroughTurn()
      {
         return maintainSpeed;
      }
   }

   public static class State
   {
      private final MotionPosition motionPosition;

      private final NavyAngle heading;

      private final AngularRate headingDelta;

      private final Angle courseChangeAngle;

      private final Angle depthChangeAngle;

      /**
       * Full state
       * 
       * @param motionPosition
       * @param heading
       * @param headingDelta
       * @param courseChangeAngle
       * @param depthChangeAngle
       */
      public State(MotionPosition motionPosition,NavyAngle heading,
            AngularRate headingDelta,Angle courseChangeAngle,
            Angle depthChangeAngle)
      {
         this.motionPosition=motionPosition;
         this.heading=heading;
         this.headingDelta=headingDelta;
         this.courseChangeAngle=courseChangeAngle;
         this.depthChangeAngle=depthChangeAngle;
      }

      /**
       * Full state without motion position specified directly
       * 
       * @param position
       * @param course
       * @param speed
       * @param acceleration
       * @param heading
       * @param headingDelta
       * @param courseChangeAngle
       * @param depthChangeAngle
       */
      public State(AbsolutePosition position,NavyAngle course,Speed speed,
            Acceleration acceleration,NavyAngle heading,
            AngularRate headingDelta,Angle courseChangeAngle,
            Angle depthChangeAngle)
      {
         this(new MotionPosition(course,speed,acceleration,position),heading, headingDelta,
               courseChangeAngle,depthChangeAngle);
      }

      /**
       * No heading will be used, instead course will be used
       * 
       * @param motionPosition
       * @param courseChangeAngle
       * @param depthChangeAngle
       */
      public State(MotionPosition motionPosition, Angle courseChangeAngle,
            Angle depthChangeAngle)
      {
         this(motionPosition,motionPosition.getCourse(), AngularRate.ZERO,
               courseChangeAngle,depthChangeAngle);
      }

      /**
       * Full state without motion position, heading, or heading delta
       * specified
       * 
       * @param position
       * @param course
       * @param speed
       * @param acceleration
       * @param courseChangeAngle
       * @param depthChangeAngle
       */
      public State(AbsolutePosition position,NavyAngle course,Speed speed,
            Acceleration acceleration, Angle courseChangeAngle,
            Angle depthChangeAngle)
      {
         this(new MotionPosition(course,speed,acceleration,position),
               courseChangeAngle,depthChangeAngle);
      }

      public MotionPosition getMotionPosition()
      {
         return motionPosition;
      }

      public NavyAngle getHeading()
      {
         return heading;
      }

      public AngularRate getHeadingDelta()
      {
         return headingDelta;
      }

      public AbsolutePosition getPosition()
      {
         return motionPosition.getPosition();
      }

      public Angle getCourseChangeAngle()
      {
         return courseChangeAngle;
      }

      public Angle getDepthChangeAngle()
      {
         return depthChangeAngle;
      }
   }

   /**
    * Move agent based on current position and orders, for a certain length of
    * time.
    * 
    * @param currentState current state of agent
    * @param orders orders
    * @param deltaTime length of time to move the agent forward
    * @return the new agent state
    */
   public abstract State execute(State currentState,Orders orders,
         Time deltaTime);
}
