/*
 * Parses a small FAQ from an in-memory XML stream and checks the text and HTML generators built on
 * it. Questions are numbered by section and position. A question outside any heading lands in a
 * General section after the named heading, and a heading with no name attribute is General as
 * well. Escaped ampersands come out plain in the text and escaped again in the HTML.
 */
package edu.renmefen.jlib.ui.faq;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class XmlFaqProviderTest {
    /**
     * The loose question after the Build heading falls into section 2, the General one, so it is
     * numbered 2.1 and anchored as Question2-1.
     */
    private static final String XML = "<faq><title>Test FAQ</title>"
        + "<header><item>Version 1</item></header>"
        + "<heading name=\"Build\"><question>How do I build?</question>"
        + "<answer>Run mvn package.</answer></heading>"
        + "<question>Can I use R&amp;D data?</question>"
        + "<answer>Yes, R&amp;D data works.</answer>"
        + "<footer><item>The end</item></footer></faq>";

    @Test
    public void writesTheFaqAsTextAndAsHtml() throws Exception {
        XmlFaqProvider faq = new XmlFaqProvider(new ByteArrayInputStream(XML.getBytes("UTF-8")));

        String text = TextFaqGenerator.generateTextFaq(faq);
        assertTrue(text, text.contains("FAQ Table of Contents"));
        assertTrue(text, text.contains(" [1.1] How do I build?"));
        assertTrue(text, text.contains(" [2.1] Can I use R&D data?"));
        assertTrue(text, text.contains("Yes, R&D data works."));

        String html = HtmlFaqGenerator.generatHtmlFaq(faq);
        assertTrue(html, html.contains("<A HREF=\"#Question2-1\">Can I use R&amp;D data?</A>"));
        assertTrue(html, html.contains("<A NAME=\"Question2-1\">"));
        assertTrue(html, html.contains("<H2>General</H2>"));
    }

    @Test
    public void aHeadingWithoutANameIsGeneral() throws Exception {
        String xml = "<faq><title>T</title><heading><question>Why?</question>"
            + "<answer>Because.</answer></heading></faq>";
        XmlFaqProvider faq = new XmlFaqProvider(new ByteArrayInputStream(xml.getBytes("UTF-8")));

        String text = TextFaqGenerator.generateTextFaq(faq);
        assertTrue(text, text.contains("1. GENERAL"));
        assertTrue(text, text.contains(" [1.1] Why?"));
    }
}
