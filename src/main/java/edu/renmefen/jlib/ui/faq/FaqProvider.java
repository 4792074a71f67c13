/*
 * Read-only view of an FAQ: its title, header and footer lines, headings, and the questions under
 * each heading.
 */
package edu.renmefen.jlib.ui.faq;

public interface FaqProvider {
	public String getTitle();
	public String[] getHeaderInformation();
	public String[] getFooterInformation();
	public String[] getHeadings();
	public Faq[] getFaqs(String heading);
}
