/*
 * Renders a FaqProvider as plain text wrapped near 65 columns. It writes the title and header
 * lines, then a numbered table of contents listing each question under its heading. Next comes
 * each heading with its questions and answers, and finally the footer lines. A private buffer does
 * the wrapping: once a line reaches its limit it breaks at the next whitespace, and it indents
 * continuation lines by the current indent.
 */
package edu.renmefen.jlib.ui.faq;

public class TextFaqGenerator implements FaqGenerator {
	public Object generateFaq(FaqProvider provider) {
		// The limit is soft: a line breaks only at the first whitespace at or past 65 characters,
		// so a long word overruns it.
		WrappingStringBuffer sb = new WrappingStringBuffer(65);
		
		String title = provider.getTitle();
		sb.append(title).append("\n\n");
		String[] header = provider.getHeaderInformation();
		for (int i = 0; i < header.length; i++) {
			sb.append(header[i]).append("\n");
		}
		sb.append("-----------------------------------------------------");
		sb.append("\n");
		sb.append("\n");
		sb.append("FAQ Table of Contents\n");
		sb.append("---------------------\n");
		
		String[] headings = provider.getHeadings();
		for (int i = 0; i < headings.length; i++) {
			sb.append(i+1).append(". ");
			sb.append(headings[i].toUpperCase()).append("\n");
			
			Faq[] faqs = provider.getFaqs(headings[i]);
			for (int j = 0; j < faqs.length; j++) {
				StringBuffer tmp = new StringBuffer();
				tmp.append(" [").append(i+1).append(".");
				tmp.append(j+1).append("] ");
				String id = tmp.toString();
				// The indent is set to the id's width so a wrapped question lines up under its
				// first word. For example, " [2.3] " is 7 characters, so continuation lines start
				// with 7 spaces. It is reset before the newline so the next entry starts at column
				// 0.
				sb.setIndent(id.length());
				sb.append(id);
				sb.append(faqs[j].getQuestion());
				sb.setIndent(0);
				sb.append("\n");
			}
			sb.append("\n");
		}
		sb.append("\n");
		
		for (int i = 0; i < headings.length; i++) {
			sb.append("=====================================================");
			sb.append("\n");
			sb.append("  ").append(i+1).append(". ");
			sb.append(headings[i].toUpperCase()).append("\n");
			sb.append("=====================================================");
			sb.append("\n");
			Faq[] faqs = provider.getFaqs(headings[i]);
			for (int j = 0; j < faqs.length; j++) {
				StringBuffer tmp = new StringBuffer();
				tmp.append(" [").append(i+1).append(".");
				tmp.append(j+1).append("] ");
				String id = tmp.toString();
				sb.append(id);
				sb.setIndent(id.length());
				sb.append(faqs[j].getQuestion());
				sb.setIndent(0);
				sb.append("\n\n");
				sb.append(faqs[j].getAnswer());
				sb.append("\n\n");
				sb.append("-----------------------------------------------------");
				sb.append("\n");
			}
		}
		sb.append("-----------------------------------------------------");
		sb.append("\n");
		String[] footer = provider.getFooterInformation();
		for (int i = 0; i < footer.length; i++) {
			sb.append(footer[i]).append("\n");
		}
		return sb.toString();
	}
	
	/**
	 * The cast holds because generateFaq always returns the buffer's String.
	 */
	public static String generateTextFaq(FaqProvider fp) {
		TextFaqGenerator tfg = new TextFaqGenerator();
		return (String)tfg.generateFaq(fp);
	}
	
	/**
	 * count is the number of characters on the current output line, indent included.
	 */
	private static final class WrappingStringBuffer {
		private StringBuffer sb;
		private int maxLine;
		private String indent = "";
		private int count = 0;
		
		public WrappingStringBuffer(int maxLine) {
			if (maxLine <= 0) {
				throw new IllegalArgumentException("maxLine must be > 0: " + maxLine);
			}
			this.maxLine = maxLine;
			sb = new StringBuffer();
		}
				
		public void setIndent(int size) {
			size = Math.max(0, size);
			// The cap keeps the indent shorter than maxLine, so writing it in newLine can never
			// reach the limit and trigger another wrap from inside newLine.
			size = Math.min(size, maxLine-1);
			StringBuffer sb = new StringBuffer(size);
			for (int i = 0; i < size; i++) {
				sb.append(" ");
			}
			indent = sb.toString();
		}
		
		public WrappingStringBuffer append(String val) {
			int length = val.length();
			for (int i = 0; i < length; i++) {
				char ch = val.charAt(i);
				
				if (ch == '\n') {
					newLine();
				}
				else if (count >= maxLine && Character.isWhitespace(ch)) {
					newLine();
				}
				else {
					sb.append(ch);
					count++;
				}
			}
			return this;
		}
		
		/**
		 * Resets count before writing the indent through append, so the indent's spaces count
		 * toward the new line's width.
		 */
		private void newLine() {
			count = 0;
			sb.append("\n");
			append(indent);
		}
		
		public WrappingStringBuffer append(int i) {
			return append(Integer.toString(i));
		}
		
		public WrappingStringBuffer append(Object obj) {
			return append(obj.toString());
		}
		
		public String toString() {
			return sb.toString();
		}
	}
}
