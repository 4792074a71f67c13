/*
 * Holds an FAQ in memory: a title, header and footer lines, and questions grouped under headings.
 * Callers fill it through setTitle, the add methods and addFaq. Readers such as a generator then
 * pull new arrays out. Headings keep the order in which each was first used, and each heading maps
 * to its own list of Faq entries.
 */
package edu.renmefen.jlib.ui.faq;

import java.util.ArrayList;
import java.util.HashMap;

public class DefaultFaqProvider implements FaqProvider {
	/**
	 * Each list keeps insertion order, and headings holds each heading name once.
	 */
	private ArrayList header, footer, headings;
	private String title;	
	private HashMap headerToFaqsList;
	
	public DefaultFaqProvider() {
		// Delegates so that every constructor passes through setTitle's null check.
		this(""); 
	}

	public DefaultFaqProvider(String title) {
		header = new ArrayList();
		footer = new ArrayList();
		headings = new ArrayList();
		headerToFaqsList = new HashMap();
		setTitle(title);
	}

	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		if (title == null) {
			throw new NullPointerException("Cannot set title to null.");
		}
		this.title = title;
	}
	
	public void addHeaderInformation(String line) {
		if (line == null) {
			throw new NullPointerException("Cannot add null line to header.");
		}
		header.add(line);
	}
	
	public void addFooterInformation(String line) {
		if (line == null) {
			throw new NullPointerException("Cannot add null line to footer.");
		}
		footer.add(line);
	}
	
	public String[] getHeaderInformation() {
		String[] array = new String[header.size()];
		header.toArray(array);
		return array;
	}
	
	public String[] getFooterInformation() {
		String[] array = new String[footer.size()];
		footer.toArray(array);
		return array;
	}
	
	public String[] getHeadings() {
		String[] array = new String[headings.size()];
		headings.toArray(array);
		return array;
	}
	
	/**
	 * A heading seen for the first time gets a new list and is appended to headings, so
	 * getHeadings returns headings in first-use order. Later calls with the same heading only
	 * append to its list.
	 */
	public void addFaq(String heading, String question, String answer) {
		ArrayList list = (ArrayList)headerToFaqsList.get(heading);
		if (list == null) {
			list = new ArrayList(0);
			headerToFaqsList.put(heading, list);
			headings.add(heading);
		}
		list.add(new Faq(question, answer));
	}
	
	/**
	 * An unknown heading yields an empty array rather than null.
	 */
	public Faq[] getFaqs(String heading) {
		ArrayList list = (ArrayList)headerToFaqsList.get(heading);
		if (list == null) {
			list = new ArrayList(0);
		}
		int size = list.size();
		Faq[] array = new Faq[size];
		list.toArray(array);
		return array;
	}
}
