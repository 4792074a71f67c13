package edu.renmefen.jlib.jgraph2.bar.model;

import edu.renmefen.jlib.jgraph2.core.model.axis.AbstractAxisModel;
import edu.renmefen.jlib.jgraph2.core.model.axis.AxisTransform;
import edu.renmefen.jlib.math.Unit;
import edu.renmefen.jlib.math.Unitless;

import java.util.ArrayList;
import java.util.List;

/** 
 * An EnumerationAxisModel maps a value from one variable to a 
 * finite number of labels. 
 * 
 *
 * */
public class EnumerationAxisModel extends AbstractAxisModel{
    
    private List<String> labels;
    private final double range = 1.0;

    /**
     * Instantiates a new EnumerationAxisModel with the given name and an
     * empty list of labels
     * @param name unique name representing this axis
     */
    public EnumerationAxisModel(String name){
        this(name,new ArrayList<String>());
    }
    

    /**
     * Instantiates a new EnumerationAxisModel with a given label and a list
     * of labels
     * @param name name representing this axis
     * @param list list of labels for this axis
     */
    public EnumerationAxisModel(String name, List<String> list){
        super(name);
        labels = list;
    }
    
    
    /**
     * Add a new label to this axis model
     * @param label label to be added to the label list
     */
    public void addLabel(String label){
        if(!labels.contains(label)) labels.add(label);
    }
    
    /**
     * Returns the label at the given index
     * @param index position of the label in the label list
     * @return the label at the given index
     */
    public String getLabelAt(int index) {
        return labels.get(index);
    }

    /**
     * Remove a label from this axis model
     * @param label label to be removed from the label list
     */
    public void removeLabel(String label){
        if(labels.contains(label)) labels.remove(label);
    }
    
    /**
     * Remove all labels from this axis model
     */
    public void removeAllLabels(){
        labels.clear();
    }
    
    /**
     * retrieves the labels for this axis model
     * @return the labels as a List object
     */
    public List<String>getLabels(){
        return labels;
    }
    
    /**
     * retrieves the index for the given label
     * @param label label to look up
     * @return index of the given label
     */
    public int getLabelIndex(String label){
      if(!labels.contains(label)) 
        throw new IllegalArgumentException("Label " + label + " not found!");
      return labels.indexOf(label);
    }
    
    public int getNumLabels(){
        return labels.size();
    }

    @Override
    public void addAxisTransform(AxisTransform transform) {}

    @Override
    public Unit getUnit() {
        return Unitless.UNITLESS;
    }

    @Override
    public void removeAxisTransform(AxisTransform transform) {}

    public double getMinVisible(Unit unit) {
        return 0.0;
    }

    public double getMaxVisible(Unit unit) {
        return (labels.size()-1.0);
    }

    @Override
    public double getValueBase(double fraction) {
        if((fraction < 0.0) || (fraction > 1.0))
            throw new IllegalArgumentException("Given fraction " + fraction 
                    + " not within bounds(0.0-1.0)");
        else
        {
            double spacing = range/labels.size();
            int index = (int) (fraction/spacing);
            return index;
        }
    }
    
    @Override
    public double getFractionBase(double in_value, Unit unit) {
        int numLabels = labels.size();
        if(numLabels == 0)
        	throw new IllegalArgumentException("No labels found.");
        if((in_value < 0.0) || (in_value > numLabels))
            throw new IllegalArgumentException
                ("Index not within bounds. Value was [" + in_value + 
                    "]. Should be between 0 and " + numLabels);
        else
        {
            double spacing = range/numLabels;
            double fraction = spacing*in_value;
            
            // round to three decimal places
            fraction = (int)(fraction*1000+0.5)/1000.0;
            return fraction;
        }
    }
     
    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((labels == null) ? 0 : labels.hashCode());
        long temp = Double.doubleToLongBits(range);
        result = PRIME * result + (int) (temp ^ (temp >>> 32));
        return result;
    }
    

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final EnumerationAxisModel other = (EnumerationAxisModel) obj;
        if (labels == null) {
            if (other.labels != null)
                return false;
        } else if (!labels.equals(other.labels))
            return false;
        if (Double.doubleToLongBits(range) != Double
                .doubleToLongBits(other.range))
            return false;
        return true;
    }    
}
