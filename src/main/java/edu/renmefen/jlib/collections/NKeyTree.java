package edu.renmefen.jlib.collections;

import edu.renmefen.jlib.math.NumericalObject;
import edu.renmefen.jlib.math.NumericalObjectMath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * A tree indexed by a fixed number of keys, one key per depth.  Each depth
 * has its own key type, comparator and key mode; data is kept in the nodes
 * at the maximum depth.
 *
 */
public class NKeyTree
{
    /**
     * Specifies the number of keys to expect in each node by default.
     */
    public static final int DEFAULT_NUM_CHILDREN = 20;
    
    /**
     * When fetching, an exception is thrown if this key is not found
     */
    public static final int KEY_MODE_EXCEPTION = 0;

    /**
     * When selecting, the closest node to this key is used
     */
    public static final int KEY_MODE_CLOSEST = 1;
    
    /**
     * When selecting, we take the closest above if the given
     * key is not found.
     */
    public static final int KEY_MODE_CLOSEST_ABOVE = 3;
    
    /**
     * When selecting, we take the closest below if the given
     * key is not found.
     */
    public static final int KEY_MODE_CLOSEST_BELOW = 4;
    
    /**
     * When selecting, the closest nodes to this key are used and the data
     * within them is interpolated or extrapolated.  If not enough keys
     * exist for either, an exception is thrown.
     */
    public static final int KEY_MODE_INTERPOLATE_OR_EXTRAPOLATE = 5;
        
    public static final int KEY_MODE_RANGE = 6;
    
    
    public static final int KEY_MODE_EXACT = 7;
    
    public static final int TREE_MODE_INSERT_AND_RETURN = 8;

    public static final int TREE_MODE_RETURN = 9;


    /** The complete range of keys used in the tree. */
    private Class[] keyTypes;

    /** The number of child keys to expect in each layer of the tree. */
    private int[] keyValueTotals;

    private int[] keyModes;

    private int treeMode;
    
    private Comparator[] keyComparators = null;
    
    private NKeyTreeNode root;


    /**
     * :METHOD: NKeyTree
     * Constructor used to create the node and specify the number of nodes per
     * layer.
     *
     * @param in_keyTypes        The classes of the keys used at each depth.
     * @param in_keyValueTotals  The number of node children to expect per tree
     *                           depth.
     *
     * @exception NKeyTreeException  Thrown if the inputs are not correct.
     */
    public NKeyTree(Class[] in_keyTypes,
                    int[] in_keyValueTotals)
        throws NKeyTreeException
    {
        if ((in_keyTypes == null) || (in_keyValueTotals == null)) 
        {
            throw new NKeyTreeException("keyTypes or keyValueTotals was null",
                                        NKeyTreeException.READ_INPUT);
        }
        if (in_keyTypes.length != in_keyValueTotals.length) {
            throw new NKeyTreeException("keyTypes and keyValueTotals are different sizes",
                                      NKeyTreeException.READ_INPUT);
        }
        
        keyTypes = in_keyTypes;
        keyValueTotals = in_keyValueTotals;
        keyComparators = new Comparator[keyTypes.length];
        keyModes = new int[keyTypes.length];

        for(int i=0; i < keyModes.length; i++) {
          keyModes[i] = KEY_MODE_EXACT;
        }
        root = new NKeyTreeNode(this,null,0);
    }


    /**
     * :METHOD: NKeyTree
     * Constructor that sets the number to the default
     * value--DEFAULT_NUM_CHILDREN.  Otherwise, the input
     * is the same as the above constructor.
     */
    public NKeyTree(Class[] in_keyTypes)
        throws NKeyTreeException
    {
        if (in_keyTypes == null)
        {
            throw new NKeyTreeException("keyTypes was null",
                                        NKeyTreeException.READ_INPUT);
        }
        // Set the number of child values at each layer to DEFAULT_NUM_CHILDREN
        keyValueTotals = new int[in_keyTypes.length];
        for (int i = 0; i < keyValueTotals.length; i++)
        {
            keyValueTotals[i] = DEFAULT_NUM_CHILDREN;
        }
        keyModes = new int[in_keyTypes.length];
        for(int i=0; i < keyModes.length; i++) {
          keyModes[i] = KEY_MODE_EXACT;
        }
        keyTypes = in_keyTypes;
        keyComparators = new Comparator[keyTypes.length];

        root = new NKeyTreeNode(this,null,0);

    }


    /**
     * :METHOD: getMaxDepth
     * Return the depth of the tree.
     */
    public int getMaxDepth()
    {
        return keyTypes.length;
    }



    /**
     * :METHOD: getKeyType
     * Get the class of keys allowed at this depth in the tree.
     */
    public Class getKeyType(int in_depth)
    {
        return keyTypes[in_depth];
    }



    /**
     * :METHOD: getKeyTypeValueTotals
     * Return the number of values to expect at the input depth.
     */
    public int getKeyTypeValueTotals(int in_depth)
    {
        return keyValueTotals[in_depth];
    }



    /**
     * :METHOD: getKeyComparator
     */
    public Comparator getKeyComparator(int in_d)
    {
        return keyComparators[in_d];
    }



    /**
     * :METHOD: setKeyComparator
     */
    public void setKeyComparator(int in_d,
                                 Comparator in_comp)
    {
        keyComparators[in_d] = in_comp;
    }


    public int getTreeMode() {
      return treeMode;
    }

    public void setTreeMode(int in_mode) {
       if(in_mode == TREE_MODE_RETURN || 
          in_mode == TREE_MODE_INSERT_AND_RETURN) {
        treeMode = in_mode;
       }
    }


    public int getKeyMode(int in_depth) {
     return keyModes[in_depth];
    }


    /**
     * :METHOD: setKeyMode
     */
    public void setKeyMode(int in_d,
                           int in_m)
      throws NKeyTreeException
    {
       if (in_d >= keyModes.length || in_d < 0)
       {
           throw new
               NKeyTreeException("Given depth is outside the depth of this tree--depth < 0 or depth > tree depth",
                                  NKeyTreeException.READ_INPUT);
       }
       keyModes[in_d] = in_m;
    }



    /**
     * :METHOD: insertData
     * Insert given data into the tree by traversing the appropriate parts of the
     * tree that match the given input (making new branches if none exist).  
     * Keys must not be null.
     *
     */
    public void insertData(Object[] in_keys, Object in_data)
        throws NKeyTreeException
    {
        root.insertData(in_keys, in_data);
    }



    /**
     * :METHOD: removeData
     * Remove data from the tree by traversing the tree to find the final 
     * node that matches the given input and then clear the data from that node,
     * pruning any emptied branches.  Keys must not be null.
     *
     */
    public void removeData(Object[] in_keys)
        throws NKeyTreeException
    {
        root.removeData(in_keys);
    }



    /**
     * :METHOD: fetchData
     * Fetch data from the tree by traversing the tree to find the final
     * node that matches the given input (including interpolation or
     * extrapolation, based on the key mode of each depth crossed).  
     *
     * @param in_keys    The keys for which to fetch data
     * @return           The data located at the node matching the depth values
     *                   of in_keys.
     */
    public ArrayList fetchData(Object[] in_keys)
        throws NKeyTreeException
    {
        return root.fetchData(in_keys);
    }



    /**
     * :METHOD: fetchMatchingKeys
     * Given the keyset with a single null value, finds keys that 
     * have data with the rest of the keys used and returns them.
     */
    public ArrayList fetchMatchingKeys(Object[] in_keys)
        throws NKeyTreeException
    {
      if(in_keys == null) {
        throw new NKeyTreeException("Invalid key set for finding matching keys",
                                  NKeyTreeException.FETCH);
      }

      int totalNull = 0;
      for(int i=0; i < in_keys.length; i++) {
        if(in_keys[i] == null) {
          totalNull++;
        }
      }

      if(totalNull == 0) {
        return new ArrayList(0);
      }
      else if(totalNull == 1) {
        return root.fetchMatchingKeys(in_keys);
      }
      else {
        throw new NKeyTreeException("Too many missing keys in key set",
                                  NKeyTreeException.FETCH);
      }

    }
    
    
    
    /**
     * :METHOD: toString
     *
     * @return          The string representation of the subtree beginning with
     *                  the root node.
     */
    public String toString()
    {
        return root.subtreeToString();
    }
    
    
    
    
    //////////////////////////
    ///////// CLASSES ////////
    //////////////////////////



    /**
     * :CLASS: NKeyTreeNode
     *
     * The node class for the NKeyTree.
     *
     */
    protected class NKeyTreeNode
    {
        
        /** The expected key of the children of this node. */
        protected Class keyType;
        /** The depth in the tree (0 for root). */
        protected int depth;
        /** The hashtable of keys currently under this node */
        protected Hashtable children;
        /** The parent tree. */
        protected NKeyTree tree;
        /** A pointer to the object that created this object; may be null. */
        protected NKeyTreeNode parent;
    
        protected ArrayList data;
    
        
        /**
         * Creates a new tree node based at the given depth in the given tree under the 
         * given parent object.
         */
        public NKeyTreeNode(NKeyTree in_parent_tree, 
                          NKeyTreeNode in_parent, 
                          int in_depth)
            throws NKeyTreeException
        { 
          if(in_parent_tree == null) {
            throw new NKeyTreeException("Parent tree of NKeyTreeNode is null",
                                        NKeyTreeException.NODE_CREATION);
          }

          if(in_depth > in_parent_tree.getMaxDepth()) {
            throw new NKeyTreeException("Attempted to create a tree node at a depth greater than the maximum depth of the parent tree.",
                                        NKeyTreeException.NODE_CREATION);
          }

          tree = in_parent_tree;
          parent = in_parent;
          depth = in_depth;
          
          if (in_depth != in_parent_tree.getMaxDepth()) 
          {
              children = new Hashtable(in_parent_tree.getKeyTypeValueTotals(in_depth));
              keyType = in_parent_tree.getKeyType(in_depth);
          }
          
          data = new ArrayList();
        }
        
        
        
        
        
        public void insertData(Object[] in_keys, Object in_data)
          throws NKeyTreeException
        {
          if(depth == tree.getMaxDepth()) 
          {
            data.add(in_data);
          }
          else 
          {
            NKeyTreeNode child = (NKeyTreeNode)children.get(in_keys[depth]);
            if(child == null) 
            {
              child = new NKeyTreeNode(tree,this, depth+1);
              children.put(in_keys[depth], child);
            }
            child.insertData(in_keys, in_data);
          }
        
        
        
        }


        public ArrayList interpolateData(Object in_lowerSelection,
                       Object in_upperSelection,
                       Object in_keyToUse,
                       Object[] in_keys)
          throws NKeyTreeException
        {
          Object lowerData = null;
          Object upperData = null;
          NKeyTreeNode upper = null;
          NKeyTreeNode lower = null;
          ArrayList data = null;
 
          if(!(in_lowerSelection == null || 
               in_upperSelection == null || in_keyToUse == null)) 
          {
            lower = (NKeyTreeNode)children.get(in_lowerSelection);
            if(lower != null) 
            {
              data = lower.fetchData(in_keys);
              if(data.size() > 1) 
              {
                throw new NKeyTreeException("Multiple choices for interpolation data", 
                              NKeyTreeException.FETCH);
              }
              else if (data.size() == 1) 
              {
                lowerData = data.get(0);
              }
            }
 
            upper = (NKeyTreeNode)children.get(in_upperSelection); 
            if(upper != null) 
            { 
              data = upper.fetchData(in_keys); 
              if(data.size() > 1) 
              {
                throw new NKeyTreeException("Multiple choices for interpolation data",
                              NKeyTreeException.FETCH);
              }
              else if(data.size() == 1) 
              {
                upperData = data.get(0);
              }
            }
 
            if(lowerData != null && upperData != null) 
            {
              NumericalObject in = NumericalObjectMath.linearInterpolateY(
                (NumericalObject)in_lowerSelection, (NumericalObject)lowerData,
                (NumericalObject)in_upperSelection, (NumericalObject)upperData,
                (NumericalObject)in_keyToUse);
              // Package data for return
              if(tree.getTreeMode() == TREE_MODE_INSERT_AND_RETURN) 
              {
                data = new ArrayList(1);
                data.add(in);
                return data;
              }
              else 
              {
                data = new ArrayList(1);
                data.add(in);
                return data;
              }
            }
            else 
            {
              throw new NKeyTreeException("Missing data for interpolation",
                            NKeyTreeException.FETCH);
            }
          }
          else 
          {
            throw new NKeyTreeException("Missing key for interpolation",
                         NKeyTreeException.FETCH);
          }

        }


        public ArrayList extrapolateData(Object in_lowerSelection,
                       Object in_upperSelection,
                       Object in_keyToUse,
                       Object[] in_keys)
          throws NKeyTreeException
        {
          NumericalObject old,older,key;
          NumericalObject oldest = null;
          NumericalObject newest = null;
          NKeyTreeNode upper = null;
          NKeyTreeNode lower = null;
          ArrayList data = null;
 
          // Cast selection keys as NumericalObjects
          key = (NumericalObject)in_keyToUse;
          older = (NumericalObject)in_lowerSelection;
          old = (NumericalObject)in_upperSelection;
 
          if(!(in_lowerSelection == null || 
             in_upperSelection == null || in_keyToUse == null)) 
          {
            lower = (NKeyTreeNode)children.get(older);
            if(lower != null) 
            {
              data = lower.fetchData(in_keys);              
              if(data.size() > 1) 
              {
                throw new NKeyTreeException("Multiple choices for extrapolation data", 
                              NKeyTreeException.FETCH);
              }
              else if(data.size() == 1) 
              {
                oldest = (NumericalObject)data.get(0);
              }
            }
 
            upper = (NKeyTreeNode)children.get(old); 
            if(upper != null) 
            { 
              data = upper.fetchData(in_keys); 
              if(data.size() > 1) 
              {
                throw new NKeyTreeException("Multiple choices for extrapolation data",
                              NKeyTreeException.FETCH);
              }
              else if(data.size() == 1) 
              {
                newest = (NumericalObject)data.get(0);
              }
            }
 
            if(oldest != null && newest != null) 
            {
              // See if the key is behind the two older keys or in front of the two
              NumericalObject po = null;
              if(older.isGreaterThan(key) && old.isGreaterThan(key)) 
              {
                // We need to go backwards
                po = NumericalObjectMath.linearInterpolateOrExtrapolateY(old,newest,older,
                      oldest,key);
              }
              else if(older.isLessThan(key) && old.isLessThan(key)) 
              {
                // We go forward
                po = NumericalObjectMath.linearInterpolateOrExtrapolateY(old, newest,
                      older, oldest, key);
              }
              
              if(tree.getTreeMode() == TREE_MODE_INSERT_AND_RETURN) 
              {
                data = new ArrayList(1);
                data.add(po);
                
                return data;
              }
              else 
              {
                data = new ArrayList(1);
                data.add(po);
                return data;
              }
            }
            else 
            {
              throw new NKeyTreeException("Missing data for extrapolation",
                            NKeyTreeException.FETCH);
            }
          }
          else 
          {
            throw new NKeyTreeException("Missing key for extrapolation",
                         NKeyTreeException.FETCH);
          }
        }


        private ArrayList fetchMatchingKeys(Object[] in_keys) 
          throws NKeyTreeException
        {
          NKeyTreeNode node;

          if (children == null)
          {
              return null;
          }
          
          if(in_keys[depth] == null) 
          {
            Enumeration e = children.keys();
            ArrayList finalKeys = new ArrayList();
            Object key = null;
            NKeyTreeNode finalNode = null;

            while(e.hasMoreElements()) 
            {
              key = e.nextElement();
              finalNode = (NKeyTreeNode)children.get(key);
              ArrayList data = finalNode.fetchExactData(in_keys);
              if(finalNode!=null && data.size() > 0) 
              {
                finalKeys.add(key);
              }
            }

            return finalKeys;
          }
          else 
          {
            node = (NKeyTreeNode)children.get(in_keys[depth]);

            if(node != null)
            {
              return node.fetchMatchingKeys(in_keys);
            }
            else 
            {
              return new ArrayList(0);
            }
          }
        }
        


        /**
         * :METHOD: fetchData
         *
         * @param in_keys    The keys for which to fetch data in the subtree
         * @return      The data found in the subtree.
         *
         * @exception NKeyTreeException  Thrown if an error occurs while fetching the
         *              data, including when the key mode at this depth cannot
         *              select a child.
         */
        public ArrayList fetchData(Object[] in_keys)
            throws NKeyTreeException
        {
            NKeyTreeNode node;
            
            if (children == null)
            {
               return data;
            }
                        
            node = (NKeyTreeNode)children.get(in_keys[depth]);
            if(node != null)
            {
               return node.fetchData(in_keys);
            }
            // The specified child does not exist, so apply appropriate key mode.
            switch (tree.getKeyMode(depth))
            {
                case KEY_MODE_EXCEPTION:
                    {
                        // Key does not exist and so an exception should be thrown.
                        if (node == null)
                        {
                            throw new NKeyTreeException("No data for the given keys",
                                                          NKeyTreeException.FETCH);
                        }
                    }
                case KEY_MODE_CLOSEST:
                    {
                        // Key does not exist, so get the key that exists 
                        // with the closest value
                        if (node == null)
                        {
                            Object[] in_closest = getClosestKeys(children,
                                                                   in_keys[depth]);
                            if(in_closest[0] == null && in_closest[1] == null) 
                            {
                              throw new NKeyTreeException("No keys available to pick closest",
                                            NKeyTreeException.FETCH);                
                            }
                            else 
                            {
                              if(in_closest[0] == null) 
                              {
                                node = (NKeyTreeNode)children.get(in_closest[1]);
                              }
                              else if(in_closest[1] == null) 
                              {
                                node = (NKeyTreeNode)children.get(in_closest[0]);
                              }
                              else 
                              {
                                // Is [0] or [1] closer?
                                NumericalObject below = (NumericalObject)in_closest[0]; 
                                NumericalObject above = (NumericalObject)in_closest[1];
                                NumericalObject test = (NumericalObject)in_keys[depth];
      
                                NumericalObject diff1 = test.minus(below);
                                NumericalObject diff2 = above.minus(test);
      
                                if(diff2.isGreaterThan(diff1)) 
                                {
                                  node = (NKeyTreeNode)children.get(in_closest[0]);
                                }
                                else 
                                {
                                  node = (NKeyTreeNode)children.get(in_closest[1]);
                                }
                              }
                            }                        
                        }
                        break;
                    }
                case KEY_MODE_INTERPOLATE_OR_EXTRAPOLATE:
                    {
                        // Key does not exist, so get the keys that exist 
                        // with the closest values on either side
                        if (node == null)
                        {
                            Object[] in_closest = getClosestKeys(children,
                                                                   in_keys[depth]);
      
                            if(in_closest[0] != null && in_closest[1] != null) 
                            {
                              return interpolateData(in_closest[0],
                                               in_closest[1],
                                               in_keys[depth],
                                               in_keys);
                            }
                            else if(in_closest[0] != null && in_closest[2] != null) 
                            {
                              return extrapolateData(in_closest[2],
                                                     in_closest[0],
                                                     in_keys[depth],
                                                     in_keys);
                            }
                            else if(in_closest[1] != null && in_closest[3] != null) 
                            {
                              return extrapolateData(in_closest[3],
                                                     in_closest[1],
                                                     in_keys[depth],
                                                     in_keys);            
                            }
                            else 
                            {
                              throw new NKeyTreeException("Missing data for interpolation or extrapolation",
                                                          NKeyTreeException.FETCH);
                            }
                        }
                        break; 
                    }
                case KEY_MODE_CLOSEST_ABOVE:
                    {
                        if (node == null)
                        {
                            Object[] in_closest = getClosestKeys(children,
                                                                   in_keys[depth]);
      
                            if(in_closest[1] == null) 
                            {
                              throw new NKeyTreeException("No keys available to pick closest above at depth" + depth,
                                            NKeyTreeException.FETCH);
                            }
                            node = (NKeyTreeNode)children.get(in_closest[1]);
                            
                        }
                        break; 
                    }
                case KEY_MODE_CLOSEST_BELOW:
                    {
                        if (node == null)
                        {
                            Object[] in_closest = getClosestKeys(children,
                                                                   in_keys[depth]);
      
                            if(in_closest[0] == null) 
                            {
                              throw new NKeyTreeException("No keys available to pick closest below at depth " + depth,
                                            NKeyTreeException.FETCH);
                            }
                            node = (NKeyTreeNode)children.get(in_closest[0]);
                            
                        }
                        break;
                    }
            }
            if(node != null)
            {
               return node.fetchData(in_keys);
            }
            
            // no data found so return empty arraylist
            return (new ArrayList(0));
        }
        
        
        
        public ArrayList fetchExactData(Object[] in_keys)
          throws NKeyTreeException
        {
          NKeyTreeNode node;
 
          if (children == null)
          {
           return data;
          }
          
          node = (NKeyTreeNode)children.get(in_keys[depth]);
          if(node != null)
          {
            return node.fetchExactData(in_keys);
          }
          else 
          {
            return new ArrayList(0);
          }
        }
        


        /**
         * :METHOD: getClosestKeys
         * Get the closest upper and lower keys to the given object
         * within the given hashtable.  Index 0 holds the closest lower key,
         * 1 the closest upper key, 2 the next lower and 3 the next upper.
         */
        Object[] getClosestKeys(Hashtable in_table, 
                                Object in_key) 
        {
          Object[] ret = new Object[4];

          if(in_key == null || in_table == null) 
          {
            return ret;
          }
          
          // Iterate over the table
          Enumeration e = in_table.keys();
          Object checker = null;

          while(e.hasMoreElements()) 
          {
            checker = e.nextElement();
            
            Comparator comp = tree.getKeyComparator(depth);
            if(comp != null) 
            {
              int compareResult = comp.compare(checker,in_key);
              if(compareResult < 0) 
              {
                // The checker is lower than the given key
                if(ret[0] == null) 
                {
                  ret[0] = checker;
                }
                else 
                {
                  if(comp.compare(checker,ret[0]) > 0) 
                  {
                    ret[2] = ret[0];
                    ret[0] = checker;
                  }             
                  else if(ret[2] == null) 
                  {
                    ret[2] = checker;
                  }
                  else 
                  {
                    if(comp.compare(checker,ret[2]) > 0) 
                    {
                      ret[2] = checker;                  
                    }
                  }
                }
              }
              else if(compareResult > 0) 
              {
                // checker is higher than the given key
                if(ret[1] == null) 
                {
                  ret[1] = checker;
                }
                else 
                {
                  if(comp.compare(checker,ret[1]) < 0) 
                  {
                    ret[3] = ret[1];
                    ret[1] = checker;
                  }
                  else if(ret[3] == null) 
                  {
                    ret[3] = checker;
                  }
                  else 
                  {
                    if(comp.compare(checker,ret[3]) < 0) 
                    {
                      ret[3] = checker;
                    }
                  }
                }
              }
              else 
              {
                // exactly the same--technically, this is used as both upper
                // and lower
                ret[2] = ret[0];
                ret[0] = checker;
                ret[3] = ret[1];
                ret[1] = checker;
              }
            }
          }

          return ret;          
        }
        
        
        
        
        /**
         *
         * :METHOD: removeData
         */
        public void removeData(Object[] in_keys)
            throws NKeyTreeException
        {
            NKeyTreeNode node;
            
            if (children == null)
            {
               data = null;
               parent.disown(in_keys[depth-1]);
            }
            else
            {
                node = (NKeyTreeNode)children.get(in_keys[depth]);
                if(node != null)
                {
                    node.removeData(in_keys);
                }
                if(children.size() == 0 && depth != 0)
                {
                    parent.disown(in_keys[depth -1]);
                } 
            }
        }
        
        
        
        
        /**
         *
         * :METHOD: disown
         */
    	protected void disown(Object in_child) throws NKeyTreeException
    	{
            children.remove(in_child);
    	}
        
        
        
        
        /**
         * :METHOD: toString
         *
         * @return          A string that contains the node's data and the keys
         *                  of the node's children
         */
        public String toString()
        {
            StringBuffer buf = new StringBuffer();
            
            buf.append("Node: depth[").append(depth).append("]\t");
            buf.append("value[");
            for (int i = 0; i < data.size(); i++)
            {
                buf.append(data.get(i));
            }
            buf.append("]\t");
            
            if (children != null)
            {
                buf.append("keys[");
                Enumeration e = children.keys();
                if(e.hasMoreElements())
                {
                    buf.append(e.nextElement().toString());
                    while(e.hasMoreElements())
                    {
                        buf.append(',').append(e.nextElement().toString());
                    }
                }
                buf.append(']');
            }
            return buf.toString();
        }
        
        
        
        
        /**
         * :METHOD: subtreeToString
         *
         * @return          A string representation of the subtree rooted at this node.
         */
        public String subtreeToString()
        {
            StringBuffer buf = new StringBuffer();
            
            for (int i = 0; i < depth; i++)
            {
                buf.append('|').append(' ');
            }
            
            if (depth > 0)
            {
                buf.append('|').append('_');
            }
            
            buf.append(toString()).append('\n');
            
            if (children != null)
            {
                Collection c = children.values();
                Iterator children_itor = c.iterator();
                NKeyTreeNode child = null;
                while (children_itor.hasNext())
                {
                    child = (NKeyTreeNode)children_itor.next();
                    buf.append(child.subtreeToString());
                }
            }
            
            return buf.toString();
        }
    }
}
