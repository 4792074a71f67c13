/*
 * Builds one matrix whose cells are the element-wise sum of every matrix in a list, computed row
 * by row. Its dimensions and all position lookups come from the first matrix in the list.
 */
package edu.renmefen.jlib.collections.storage;

import edu.renmefen.jlib.math.Unitless;
import edu.renmefen.jlib.math.position.AbsolutePosition;
import edu.renmefen.jlib.math.position.Region;

import java.awt.Point;

public class DefaultBlendMatrix extends PositionReferencedMatrix{
    
    protected PositionReferencedMatrixArrayList arrayList = null;
    protected PositionReferencedMatrix referenceMatrix = null;
    
    public DefaultBlendMatrix (PositionReferencedMatrixArrayList matrixData){  
        // The sizes come from static helpers because nothing can run before the super call; an
        // empty list yields a 0 by 0 matrix.
        super(getnumX(matrixData), getnumY(matrixData), Unitless.ZERO);
        arrayList = matrixData;
        // An empty list leaves referenceMatrix null, so getPosition and getRegion need a non-empty
        // list.
        if(matrixData.size()>0)
            referenceMatrix = (PositionReferencedMatrix)matrixData.get(0);
        blend(matrixData);
    }
    
    protected void blend(PositionReferencedMatrixArrayList list){
        if(list.size()>0){
            // Every matrix is read using the first matrix's sizes: rows run over the Y size, and
            // each row vector holds X-size entries.
            int rowSize = ((PositionReferencedMatrix)list.get(0)).getYSize();
            int columnSize = ((PositionReferencedMatrix)list.get(0)).getXSize();           
            for(int r=0;r<rowSize;r++){
                NumericalObjectVector sumVector = new NumericalObjectVector(columnSize);
                for(int i=0;i<list.size();i++){
                    PositionReferencedMatrix m = (PositionReferencedMatrix)list.get(i);
                    NumericalObjectVector v = m.getRow(r); 
                    sumVector = sumVector.plus(v);
                }
                //set the sum for this row
                setRow(r,sumVector);
            }
            
        }
    }
    
    private static int getnumY (PositionReferencedMatrixArrayList c){
        if(!c.isEmpty()  ){
            PositionReferencedMatrix matrix = (PositionReferencedMatrix)c.get(0);
            return matrix.getYSize();
        }
        else return 0;
    }
    private static int getnumX (PositionReferencedMatrixArrayList c) {
        if(!c.isEmpty()  ){
            PositionReferencedMatrix matrix = (PositionReferencedMatrix)c.get(0);
            return matrix.getXSize();
        }
        else return 0;
    }
    
    public AbsolutePosition getPosition(double x, double y) {
        return referenceMatrix.getPosition(x,y);
        
    } 
    
    public Region getRegion(Point index) {
        return referenceMatrix.getRegion(index);
    }
    
}
