/*
 * A test work item: execute, also reached through run, increments value twenty times.
 */
package edu.renmefen.jlib.thread;

  class TestTask implements Runnable {

    int id;
    int value;

    public TestTask(int id) {
      this.id = id;
    }

    public String toString() {
      return "Task" + id + ":" + value;
    }

    public void run() {
      execute();
    }

    public void execute() {
      // A single random delay under half a second is chosen once and reused between counts.
      final long st = (long) (Math.random() * 500);
      for (int i = 0; i < 20; i++) {
        value++;
        try {
          Thread.sleep(st);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
