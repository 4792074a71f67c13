/*
 * Holds one question with its answer, both fixed at construction and read back through the two
 * getters.
 */
package edu.renmefen.jlib.ui.faq;

/**
 * A question and its answer.
 */
public class Faq {
	private String question;
	private String answer;

	public Faq(String question, String answer) {
		this.question = question;
		this.answer = answer;
	}

	public String getQuestion() {
		return question;
	}

	public String getAnswer() {
		return answer;
	}
}
