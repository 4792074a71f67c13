package edu.renmefen.jlib.jgraph2.bar.view;

import edu.renmefen.jlib.jgraph2.bar.model.BarGraphModel;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * A BarGroup contains pointers to the BarViews (which are in turn wrappers 
 * around the models) part of the same domain. A BarGroup allows for multiple
 * BarViews to be added to the same domain and rendered by BarRenderer as if
 * they were one single group but with the column rendered by iterators of each
 * BarGraphModel individually; instead of a single, flat collection of 
 * BarModels (thus all iterators iterate in tandem). 
 *
 */

class BarGroup
{

	private List<BarView> barViews;

	/**
	 * Constructs a BarGroup with a given starting BarGraphModel and creates a
	 * new list of BarViews
	 * @param model first model of this group
	 */
	BarGroup(BarGraphModel model)
	{
		barViews = new ArrayList<BarView>();
		BarView bv = new BarView(model);
		barViews.add(bv);
	}
	
	/**
	 * adds a BarGraphModel to this BarGroup's family of models 
	 * @param model model to be wrapped in a new BarView
	 */
	void addBarView(BarGraphModel model)
	{
		barViews.add(new BarView(model));
	}
	
	/**
	 * removes the BarView wrapping the given BarGraphModel from this
	 * BarGroup's family of models
	 * @param model model whose BarView is removed
	 */
	void removeBarView(BarGraphModel model){
		barViews.remove(findBarView(model));
	}

	/**
	 * finds a specific BarView in this BarGroups list of BarViews by
	 * checking the BarViews parent BarModel
	 * 
	 * @param model model wrapped by the BarView
	 * @return BarView in list
	 */
	BarView findBarView(BarGraphModel model)
	{
		for (BarView bv : barViews)
		{
			if (bv.getModel() == model)
				return bv;
		}
		throw new IllegalArgumentException(model + " not found!");
	}

	/**
	 * returns the BarView object located at the given index in the list
	 * @param index position of the BarView in the list
	 * @return BarView object located at given index
	 */
	BarView getBarView(int index)
	{
		return barViews.get(index);
	}

	/**
	 * returns the list of BarViews associated with this BarGroup
	 * @return list of BarView objects associated with this BarGroup
	 */
	List<BarView> getBarViews()
	{
		return barViews;
	}
}
