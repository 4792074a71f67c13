package edu.renmefen.jlib.collections.storage;

import java.util.ArrayList;

/**
 * A list of PositionReferencedMatrix, such as the grids that a DefaultBlendMatrix adds up.
 */
public class PositionReferencedMatrixArrayList extends ArrayList
{
    static final long serialVersionUID = -3504213329810386525L;
}
