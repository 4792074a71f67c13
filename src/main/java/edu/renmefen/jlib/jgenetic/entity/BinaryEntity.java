package edu.renmefen.jlib.jgenetic.entity;

import edu.renmefen.jlib.jgenetic.util.SingletonRandom;

/**
 * An entity made of a fixed number of bits. Crossover cuts both parents at
 * one random point and swaps the tails; mutation flips one random bit.
 */
public class BinaryEntity extends Entity {

   protected boolean[] bits;

   public BinaryEntity(boolean[] bits) {
      this.bits = bits;
   }

   /**
    * Create an entity with randomly set bits.
    * @param nbits Number of bits
    */
   public static BinaryEntity random(int nbits) {
      boolean[] bits = new boolean[nbits];
      for (int i=0; i<nbits; i++) {
         bits[i] = SingletonRandom.getInstance().nextBoolean();
      }
      return new BinaryEntity(bits);
   }

   public int length() { return bits.length; }
   public boolean getBit(int i) { return bits[i]; }

   @Override
   public Entity[] crossover(Entity other) {
      boolean[] otherBits = ((BinaryEntity) other).bits;
      int cut = SingletonRandom.getInstance().nextInt(bits.length);
      boolean[] first = bits.clone();
      boolean[] second = otherBits.clone();
      System.arraycopy(otherBits, cut, first, cut, bits.length - cut);
      System.arraycopy(bits, cut, second, cut, bits.length - cut);
      Entity[] children = {new BinaryEntity(first), new BinaryEntity(second)};
      return children;
   }

   @Override
   public Entity mutate() {
      boolean[] mutated = bits.clone();
      int i = SingletonRandom.getInstance().nextInt(bits.length);
      mutated[i] = !mutated[i];
      return new BinaryEntity(mutated);
   }

   /** The bits as a string of 0 and 1, bit 0 first */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      for (int i=0; i<bits.length; i++) sb.append(bits[i] ? '1' : '0');
      return sb.toString();
   }
}
