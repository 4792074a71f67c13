/*
 * A test task that sleeps a random time under ten seconds, then always throws a RuntimeException.
 */
package edu.renmefen.jlib.thread;

class TestExceptionTask extends TestTask {

  public TestExceptionTask(int id) {
    super(id);
  }

  public void execute() {
    final long st = (long) (Math.random() * 10000);
    try {
      Thread.sleep(st);
    } catch (Exception e) {
      e.printStackTrace();
    }

    throw new RuntimeException("BAD TASK!");
  }
}
