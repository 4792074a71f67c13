/*
 * Fills a DefaultFaqProvider by parsing an XML FAQ with SAX inside the constructor, so the object
 * is complete once construction returns. The inner handler collects each element's text and routes
 * it on the closing tag. A title sets the title, a question is remembered, an answer adds a FAQ
 * under the current heading, and an item adds a header or footer line depending on which block is
 * open. A main method converts an XML file to text or HTML, chosen by the output file's extension.
 */
package edu.renmefen.jlib.ui.faq;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlFaqProvider extends DefaultFaqProvider {
	/**
	 * Records which block an item element belongs to while parsing.
	 */
	private static final int ITEM_NEITHER = 0;
	private static final int ITEM_HEADER = 1;
	private static final int ITEM_FOOTER = 2;
	
	/**
	 * Parse state shared with Handler's callbacks. It is set in the constructor before parsing
	 * starts, because the handler reads it from the first event.
	 */
	private Handler handler;
	private String currentHeading;
	private String currentQuestion;
	private StringBuffer currentText;
	private int itemState;

	public XmlFaqProvider(String filename) throws ParserConfigurationException, SAXException, IOException {
		this(new File(filename));
	}
	
	public XmlFaqProvider(File file) throws ParserConfigurationException, SAXException, IOException {
		this(new BufferedInputStream(new FileInputStream(file)));
	}
	
	public XmlFaqProvider(InputStream in) throws ParserConfigurationException, SAXException, IOException {
		// Questions outside any heading element are filed under General. A heading's name
		// attribute replaces it until that heading closes.
		currentHeading = "General";
		currentQuestion = null;
		itemState = ITEM_NEITHER;
		
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// do not resolve external entities or load external DTDs
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		handler = new Handler();
		SAXParser saxParser = factory.newSAXParser();
		// Parsing runs synchronously and adds entries through the inherited methods. Any parse or
		// IO error propagates out of the constructor.
		saxParser.parse(in, handler);
	}
	
	private static void usage() {
		System.err.println("Usage: cmd <input xml> <output file>");
		System.err.println("\tOutput file must have .txt or .html extension.");
		System.exit(1);
	}
	
	public static void main(String[] args) throws Exception {
		// Wrong arguments or an unknown extension exit with status 1. The extension check ignores
		// case, so FAQ.TXT picks the text generator.
		if (args.length != 2) {
			usage();
		}
		FaqGenerator generator = null;
		String in = args[0];
		String out = args[1];
		String outNoCase = out.toLowerCase();
		if (outNoCase.endsWith(".txt")) {
			generator = new TextFaqGenerator();
		}
		else if (outNoCase.endsWith(".html")) {
			generator = new HtmlFaqGenerator();
		}
		else {
			// usage exits the process, so generator is never null below.
			usage();
		}
		
		XmlFaqProvider handler = new XmlFaqProvider(in);
		
		String output = generator.generateFaq(handler).toString();
		BufferedWriter writer = new BufferedWriter(new FileWriter(out));
		writer.write(output);
		writer.flush();
		writer.close();			
		
		System.exit(0);
	}
	
	private class Handler extends DefaultHandler {
		public void startElement(String namespaceURI, String sName, String qName, Attributes attrs) throws SAXException {
			// The text buffer restarts at every opening tag, so a closing tag sees only the text
			// after the most recent opening tag.
			currentText = new StringBuffer();
			if ("header".equalsIgnoreCase(qName)) {
				itemState = ITEM_HEADER;
			}
			else if ("footer".equalsIgnoreCase(qName)) {
				itemState = ITEM_FOOTER;
			}
			else if ("heading".equalsIgnoreCase(qName)) {
				if (attrs != null && attrs.getValue("name") != null) {
					currentHeading = attrs.getValue("name");
				}
			}
		}
		
		public void endElement(String namespaceURI, String sName, String qName) throws SAXException {
			// The trimmed text is what every branch below stores.
			currentText = new StringBuffer(currentText.toString().trim());
			if ("header".equalsIgnoreCase(qName)) {
				itemState = ITEM_NEITHER;
			}
			else if ("footer".equalsIgnoreCase(qName)) {
				itemState = ITEM_NEITHER;
			}
			else if ("heading".equalsIgnoreCase(qName)) {
				currentHeading = "General";
			}
			else if ("question".equalsIgnoreCase(qName)) {
				// The question is held until the next answer closes. An answer pairs with the most
				// recent question, which is null if none came before.
				currentQuestion = currentText.toString();
			}
			else if ("answer".equalsIgnoreCase(qName)) {
				String answer = currentText.toString();
				addFaq(currentHeading, currentQuestion, answer);
			}
			
			// Checked after the chain above rather than within it; none of its tag names overlap
			// that chain.
			if (qName.equalsIgnoreCase("title")) {
				setTitle(currentText.toString());
			}
			else if (qName.equalsIgnoreCase("item")) {
				switch (itemState) {
					case ITEM_HEADER:
						addHeaderInformation(currentText.toString());
						break;
					case ITEM_FOOTER:
						addFooterInformation(currentText.toString());
						break;
					default:
						// An item outside header and footer aborts the parse, and the exception
						// leaves the constructor.
						throw new SAXException("Got item outside of header or footer specification: " + 
							currentText.toString());
				}
			}
		}
		
		public void characters(char buf[], int offset, int len) throws SAXException {
			// SAX may deliver one element's text in several chunks, so each chunk is appended
			// rather than assigned.
			currentText.append(buf, offset, len);
		}
	}
}
