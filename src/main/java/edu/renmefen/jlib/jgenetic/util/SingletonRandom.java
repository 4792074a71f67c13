package edu.renmefen.jlib.jgenetic.util;

import java.util.Random;

/**
 * The one random number generator shared by the genetic algorithm classes,
 * so that a whole run follows from a single seed (see setSeed).
 */
public final class SingletonRandom extends Random {

   private static final SingletonRandom instance = new SingletonRandom();

   private SingletonRandom() {}

   public static SingletonRandom getInstance() { return instance; }
}
