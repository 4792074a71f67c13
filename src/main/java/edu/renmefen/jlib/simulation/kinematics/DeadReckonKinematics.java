package edu.renmefen.jlib.simulation.kinematics;

import edu.renmefen.jlib.math.Acceleration;
import edu.renmefen.jlib.math.Depth;
import edu.renmefen.jlib.math.NavyAngle;
import edu.renmefen.jlib.math.Speed;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.math.position.LatLonAltPosition;
import edu.renmefen.jlib.math.position.MotionPosition;

/** 
 * Kinematics model which immediately applies the ordered course, speed,
 * acceleration and depth and then dead reckons the agent in a straight line.
 * The latitude and longitude are only changed by the dead reckoning.
 *
 */
public class DeadReckonKinematics extends Kinematics
   {
   public DeadReckonKinematics()
      {}
   
   public State execute(State currentState,Orders orders,Time deltaTime)
      {

      LatLonAltPosition p=currentState.getPosition().asLatLonAltPosition();

      NavyAngle crs=orders.getOrderedCourse();

      Depth dep=orders.getOrderedDepth();

      Speed spd=orders.getOrderedSpeed();
      Acceleration acc=orders.getOrderedAcceleration();

      p=new LatLonAltPosition(p.getLatitude(),p.getLongitude(),dep);

      MotionPosition mp=new MotionPosition(crs,spd,acc,p);

      // No turn modeling yet!
      mp=mp.straightLineDeadReckonFor(deltaTime,false);

      // Re-graft to new state
      return new State(mp, currentState.getCourseChangeAngle(),
                                   currentState.getDepthChangeAngle());
      }
   }
