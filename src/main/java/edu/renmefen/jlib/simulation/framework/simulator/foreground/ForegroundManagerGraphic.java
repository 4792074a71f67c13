/*
 * Runs a Swing window that steps a discrete-time-step scenario through a fixed sequence: pick a
 * scenario class or read a saved scenario from a file, wrap it in a simulation, run it with a seed
 * base, then kill it. The state methods validScenarioSelected, validScenarioLoadedAndConfigured,
 * validSimulationRunning and simulationKilled enable and disable menu items, so the menus only
 * allow load or select, then run, then kill. A run links the logger manager and the scenario's
 * logger through two in-memory circular byte streams, starts the simulation paused and puts an
 * engine control component on the menu bar. currentScenario, currentSimulation, currentSeedBase
 * and engineGraphic carry state between these steps, and the public methods killHappened and
 * nextTimeStepDone update the window from outside.
 */
package edu.renmefen.jlib.simulation.framework.simulator.foreground;

import edu.renmefen.jlib.io.CircularByteArrayStream;
import edu.renmefen.jlib.math.DateTime;
import edu.renmefen.jlib.math.Time;
import edu.renmefen.jlib.simulation.DiscreteTimeStepScenario;
import edu.renmefen.jlib.simulation.DiscreteTimeStepScenarioConfiguration;
import edu.renmefen.jlib.simulation.DiscreteTimeStepSimulation;
import edu.renmefen.jlib.simulation.Scenario;
import edu.renmefen.jlib.simulation.framework.log.SimulationLogger;
import edu.renmefen.jlib.simulation.framework.log.SimulationLoggerManager;
import edu.renmefen.jlib.simulation.framework.simulator.engine.DiscreteTimeStepEngine;
import edu.renmefen.jlib.simulation.framework.simulator.engine.DiscreteTimeStepEngineGraphic;
import edu.renmefen.jlib.ui.ThrowableView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.reflect.Constructor;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.UIManager;

public class ForegroundManagerGraphic extends edu.renmefen.jlib.simulation.Object
{
   private static final long serialVersionUID = 1349383132600157886L;
   /**
    * Null until the first run, which creates it. Later runs reuse it with a new engine. It is
    * added to the menu bar when a run starts and removed again in simulationKilled.
    */
   DiscreteTimeStepEngineGraphic engineGraphic;
   
   JMenuBar menuBar = new JMenuBar();
   
   JMenu scenarioMenu;
   JMenuItem loadScenarioMenuItem;
   JMenuItem selectScenarioMenuItem;
   JMenuItem saveScenarioMenuItem;
   JMenuItem quitMenuItem;

   JMenu configureMenu;
   JMenuItem createScenarioConfigurationMenuItem;
   JMenuItem selectScenarioConfigurationMenuItem;

   JMenu runMenu;
   JMenuItem runScenarioMenuItem;
   JMenuItem restartScenarioMenuItem;
   JMenuItem killScenarioMenuItem;

   protected JFrame frame = new JFrame("Foreground Manager");
   JPanel timePanel = new JPanel();
   
   /**
    * Static and shared by loadScenario and saveScenario, so each file dialog opens in the
    * directory where the last one ended.
    */
   protected static JFileChooser chooser = new JFileChooser();
   /**
    * The seed base from the last prompt. It starts at 0, which the restart item's label shows
    * until the first run rewrites that label.
    */
   protected long currentSeedBase = 0;
   
   protected DiscreteTimeStepScenario currentScenario = null;
   protected DiscreteTimeStepSimulation currentSimulation = null;
   
   protected JLabel simulationTimeLabel = new JLabel("<simulation not loaded>");
   
   /**
    * The classes offered by the selection dialog. selectScenarioInForeground reads element 0 as
    * the default, so a null or empty array makes that menu action throw.
    */
   protected Class []creatableScenarios = null;
   protected Class selectedScenario = null;
   
   public ForegroundManagerGraphic(Class []scenarios)
   {
      try
      {
         // A failure to set the system look and feel is ignored, and the default Swing look stays
         // in place.
         javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
      }
      catch (Exception e)
      {
      }
      System.setProperty("jlib.simulation.db.ignoreinitchecks", "true");         // Disable DB initialization checks
      creatableScenarios = scenarios;
      
      scenarioMenu = new JMenu("Scenario");
      menuBar.add(scenarioMenu);

      selectScenarioMenuItem = new JMenuItem("Select New Scenario...");
      selectScenarioMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            selectScenarioInForeground();
         }
      } );
      scenarioMenu.add(selectScenarioMenuItem);

      loadScenarioMenuItem = new JMenuItem("Load New Scenario...");
      loadScenarioMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            loadScenarioInForeground();
         }
      } );
      scenarioMenu.add(loadScenarioMenuItem);
      
      scenarioMenu.addSeparator();
      
      saveScenarioMenuItem = new JMenuItem("Save Current Scenario...");
      saveScenarioMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            saveScenarioInForeground();
         }
      } );
      // Save, the configuration items, run, restart and kill all start disabled. The state methods
      // enable them once a scenario exists.
      saveScenarioMenuItem.setEnabled(false);
      scenarioMenu.add(saveScenarioMenuItem);
      
      scenarioMenu.addSeparator();
      quitMenuItem = new JMenuItem("Quit");
      quitMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            frame.dispose();
            System.exit(0);
         }
      } );
      scenarioMenu.add(quitMenuItem);
      
      configureMenu = new JMenu("Configure");
      menuBar.add(configureMenu);

      selectScenarioConfigurationMenuItem = new JMenuItem("Select Scenario Configuration");
      selectScenarioConfigurationMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            selectScenarioConfigurationInForeground();
         }
      } );
      selectScenarioConfigurationMenuItem.setEnabled(false);
      configureMenu.add(selectScenarioConfigurationMenuItem);
      
      createScenarioConfigurationMenuItem = new JMenuItem("Create New Scenario Configuration");
      createScenarioConfigurationMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            try
            {
               createScenarioConfigurationInForeground();
            }
            catch(Exception ex)
            {
               // engineGraphic is null until the first run; with a null parent JOptionPane centres
               // the message on a default frame.
               ThrowableView tv = new ThrowableView(ex);
               JOptionPane.showMessageDialog(engineGraphic, tv);
            }
         }
      } );
      createScenarioConfigurationMenuItem.setEnabled(false);
      configureMenu.add(createScenarioConfigurationMenuItem);

      runMenu = new JMenu("Run");
      menuBar.add(runMenu);

      runScenarioMenuItem = new JMenuItem("Run Scenario");
      runScenarioMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            runScenarioInForeground();
         }
      } );
      runScenarioMenuItem.setEnabled(false);
      runMenu.add(runScenarioMenuItem);

      // The label is built now with seed base 0; validSimulationRunning rewrites it with the seed
      // base actually used.
      restartScenarioMenuItem = new JMenuItem("Restart with seedbase=" + currentSeedBase);
      restartScenarioMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            // Restart reruns with the stored seed base and does not show the seed prompt.
            runScenarioInForeground(currentSeedBase);
         }
      } );
      restartScenarioMenuItem.setEnabled(false);
      runMenu.add(restartScenarioMenuItem);

      runMenu.addSeparator();
      
      killScenarioMenuItem = new JMenuItem("Kill Scenario");
      killScenarioMenuItem.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            killSimulationInForeground();
         }
      } );
      killScenarioMenuItem.setEnabled(false);
      runMenu.add(killScenarioMenuItem);

      frame.setJMenuBar(menuBar);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setSize(400,250);

      timePanel.add(simulationTimeLabel);
      frame.getContentPane().add(timePanel, "North");

      // This later size overrides the 400x250 set above, so the window opens as a 900x100 strip.
      frame.setSize(900, 100);
      frame.setVisible(true);
   }

   /**
    * Allows the user to choose the type of scenario and then switches to a "valid scenario selected" state
    */
   protected void selectScenarioInForeground()
   {
      Object selectedValue = null;
      
      // With an array of choices this shows a selection list. Cancel returns null, and then the
      // state stays unchanged.
      selectedValue = JOptionPane.showInputDialog(frame, 
            "Choose a scenario:", "Available Scenarios", JOptionPane.INFORMATION_MESSAGE, null, 
            creatableScenarios, creatableScenarios[0]);
      
      if(selectedValue != null) 
      {
         selectedScenario = (Class)selectedValue;
         validScenarioSelected();
      }
   }

   protected void selectScenarioConfigurationInForeground()
   {
   }
   
   protected void createScenarioConfigurationInForeground()
   {
   }

   /**
    * Attaches a scenario to the foreground manager and prepares to run it normally
    * @param classType
    * @param config
    */
   protected void createSelectedScenario(Class classType, DiscreteTimeStepScenarioConfiguration config)
   {
      // getConstructor matches parameter types exactly. The scenario class therefore needs a
      // public constructor whose single parameter is the runtime class of config, not a supertype.
      // A null config throws at the next line, before the try block.
      Class[] argumentClasses = new Class[1];
      argumentClasses[0] = config.getClass();            // The scenario configuration

      try
      {
         Constructor constructor = classType.getConstructor(argumentClasses);
         Object arguments[] = new Object[1];
         arguments[0] = config;

         // Exceptions thrown inside the constructor come back wrapped in InvocationTargetException
         // and reach the catch below, which leaves currentScenario unchanged.
         currentScenario = (DiscreteTimeStepScenario) constructor.newInstance(arguments);
         validScenarioLoadedAndConfigured();
      }
      catch(Exception ex)
      {
         ex.printStackTrace();
         JOptionPane.showMessageDialog(frame, 
               "Could not create scenario: " + ex, "Error", JOptionPane.ERROR_MESSAGE);
      }
   }
   
   /**
    * Loads a user selected file and switches to a "valid scenario loaded and configured" state
    */
   protected void loadScenarioInForeground()
   {
      try
      {
         // loadScenario returns null on cancel or after it has already reported an error, so only
         // a real object changes state. The cast fails for a Scenario that is not a
         // DiscreteTimeStepScenario.
         DiscreteTimeStepScenario loadedScenario = (DiscreteTimeStepScenario) loadScenario();
         if (loadedScenario != null)
         {
            currentScenario = loadedScenario;
            validScenarioLoadedAndConfigured();
         }
      }
      catch (ClassCastException cce)
      {
         JOptionPane.showMessageDialog(frame, 
               "The file is not a DiscreteTimeStepScenario.", "Invalid file", JOptionPane.ERROR_MESSAGE);         
      }
      
   }

   /**
    * Changes the ForegroundManager to a state where a scenario configuration can be loaded, but a scenario can not yet be run  
    */
   protected void validScenarioSelected()
   {
      selectScenarioConfigurationMenuItem.setEnabled(true);
      createScenarioConfigurationMenuItem.setEnabled(true);
      frame.setTitle(selectedScenario.getName());
      simulationTimeLabel.setText("<simulation not configured>");
   }

   /**
    * Changes the ForegroundManager to a state where a scenario can be run
    */
   protected void validScenarioLoadedAndConfigured()
   {
      // A fresh simulation wraps the scenario each time one is loaded or created, and it replaces
      // any earlier currentSimulation.
      currentSimulation = new DiscreteTimeStepSimulation(currentScenario);
      
      selectScenarioConfigurationMenuItem.setEnabled(true);
      createScenarioConfigurationMenuItem.setEnabled(true);
      saveScenarioMenuItem.setEnabled(true);

      runScenarioMenuItem.setEnabled(true);
      restartScenarioMenuItem.setEnabled(true);
      frame.setTitle(currentScenario.getName());
      simulationTimeLabel.setText("<simulation not running>");
   }

   /**
    * Changes the ForegroundManager to a state where a simulation is running, to prevent the user from changing things mid-run
    */
   protected void validSimulationRunning()
   {
      selectScenarioConfigurationMenuItem.setEnabled(false);
      createScenarioConfigurationMenuItem.setEnabled(false);
      // Both run paths set or pass currentSeedBase, so this label names the seed base of the run
      // now starting.
      restartScenarioMenuItem.setText("Restart with seedbase=" + currentSeedBase);
      killScenarioMenuItem.setEnabled(true);
      
      runScenarioMenuItem.setEnabled(false);
      restartScenarioMenuItem.setEnabled(false);
      loadScenarioMenuItem.setEnabled(false);

      selectScenarioMenuItem.setEnabled(false);
      saveScenarioMenuItem.setEnabled(false);
   }

   /**
    * Changes the ForegroundManager to a state where the simulation has been killed
    */
   protected void simulationKilled()
   {
      killScenarioMenuItem.setEnabled(false);
      
      selectScenarioConfigurationMenuItem.setEnabled(true);
      createScenarioConfigurationMenuItem.setEnabled(true);
      runScenarioMenuItem.setEnabled(true);
      restartScenarioMenuItem.setEnabled(true);
      loadScenarioMenuItem.setEnabled(true);

      selectScenarioMenuItem.setEnabled(true);
      saveScenarioMenuItem.setEnabled(true);
      
      // Removing the engine component and revalidating lays out the menu bar again without it, and
      // the next run can add it back.
      menuBar.remove(engineGraphic);
      frame.validate();
      simulationTimeLabel.setText("<simulation not running>");
   }

   protected void saveScenarioInForeground()
   {
         // Only reachable after a scenario is loaded or created, because the save item stays
         // disabled until then.
         saveScenario(currentScenario);
   }
   
   protected void runScenarioInForeground()
   {
      // The prompt is filled with the previous seed base, and the result is stored so Restart can
      // reuse it.
      currentSeedBase = getSeedBase(currentSeedBase);
      runScenarioInForeground(currentSeedBase);
   }
   
   protected void runScenarioInForeground(long seedBase)
   {
      try
      {
         // The study name is per OS user; for user "ann" it is "foreground_ann".
         String studyName = "foreground_" + System.getProperty("user.name");
         System.setProperty("jlib.simulation.study.name", studyName);
         frame.setTitle(currentScenario.getName()+":"+seedBase);
         
         SimulationLoggerManager manager = SimulationLoggerManager.createManager();

         // The scenario gets its logger from a freshly created manager, and the logger channels
         // below are opened after this.
         currentScenario.initializeOnce(manager.createLogger());
         {
            // The two 1 MiB buffers form a two-way channel: the manager writes on mout and the
            // scenario logger reads on min, and the logger writes on cout and the manager reads on
            // cin. Each ObjectOutputStream is built before its ObjectInputStream, because the
            // input constructor reads the stream header that the output constructor writes.
            CircularByteArrayStream mstream = new CircularByteArrayStream(1024 * 1024);
            ObjectOutputStream mout = new ObjectOutputStream(mstream.getOutputStream());
            ObjectInputStream min = new ObjectInputStream(mstream.getInputStream());

            CircularByteArrayStream cstream = new CircularByteArrayStream(1024 * 1024);
            ObjectOutputStream cout = new ObjectOutputStream(cstream.getOutputStream());
            ObjectInputStream cin = new ObjectInputStream(cstream.getInputStream());
            
            manager.startLogging(cin, mout);
            // Both callers pass currentSeedBase as seedBase, so the seed base logged here matches
            // the one the engine starts with.
            manager.setSeedbase(new Long(currentSeedBase));
            SimulationLogger logger = currentScenario.getLogger(); 
            logger.startLogging(min, cout);
            // The study, scenario, configuration and seed base are opened in nesting order, from
            // the outermost down to the innermost.
            logger.openStudy(studyName);
            logger.openScenario(currentScenario.getName());
            logger.openConfiguration( currentScenario.getScenarioConfiguration() );
            logger.openSeedbase( currentSeedBase );
         }

         // start the simulation in paused mode 
         DiscreteTimeStepEngine engine = currentSimulation.startPausedSimulation(seedBase);

         // attach it to the UI
         if (engineGraphic == null)
         {
            // The first run creates the component with this manager as its owner; later runs only
            // swap in the new engine.
            engineGraphic = new DiscreteTimeStepEngineGraphic(this, engine);
         }
         else
         {
            engineGraphic.setDiscreteTimeStepEngine(engine);
         }
         
         // This is removed again in simulationKilled, so each run adds it exactly once.
         menuBar.add(engineGraphic);
         frame.validate();

         // switch to a valid sim running state
         validSimulationRunning();
      }
      catch(IOException io)
      {
         // An IO failure while the object streams are being set up ends the attempt before the
         // engine starts, and the menus keep their earlier state.
         io.printStackTrace();
         JOptionPane.showMessageDialog(frame, "IO Exception: " + io.getMessage(), "Unexpected Exception", JOptionPane.WARNING_MESSAGE);
      }
   }
   
   /**
    * Resets the window without calling killSimulation, unlike the Kill menu action.
    */
   public void killHappened()
   {
      simulationKilled();      
   }
   
   public void nextTimeStepDone(DateTime currentDate, Time elapsedTime)
   {
      // Shows the simulated date, followed by the elapsed time in minutes in parentheses.
      simulationTimeLabel.setText(currentDate + " (" + elapsedTime.toString(Time.MINUTES) + ")");
   }
   
   protected void killSimulationInForeground()
   {
      // Stops the simulation first, then restores the menus and removes the engine component.
      currentSimulation.killSimulation();
      simulationKilled();
   }
   
   /**
    * Shows a modal dialog pre-filled with currentSeedBase and returns only once the text parses as
    * a long. Each button, the Enter key and closing the window all hide the dialog and let the
    * loop check the text.
    */
   public static long getSeedBase(long currentSeedBase)
   {
      boolean valid = false;
      long seedBaseValue = 0L;

      // A null owner makes this a standalone modal dialog, so setVisible(true) blocks the caller
      // until the dialog is hidden.
      final JDialog dialog = new JDialog((JFrame)null, "Input a seed base:", true);
      final JTextField textField = new JTextField(String.valueOf(currentSeedBase), 20);
      final JButton entered = new JButton("Use Entered");
      final JButton random = new JButton("Randomly Choose");

      entered.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            dialog.setVisible(false);
         }
      } );

      random.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            // A new random long is written into the field before hiding, so the parse that follows
            // always succeeds.
            Random r = new Random();
            Long newSeed = new Long(r.nextLong());
            textField.setText(newSeed.toString());
            dialog.setVisible(false);        
         }
      } );
      
      textField.addActionListener( new ActionListener()
      {
         public void actionPerformed(ActionEvent ae)
         {
            dialog.setVisible(false);
         }
      } );

      JPanel buttonPanel = new JPanel();
      buttonPanel.add(entered);
      buttonPanel.add(random);
      
      JPanel tmp = new JPanel();
      tmp.add(new JLabel("Enter seedbase:"));
      tmp.add(textField);
      dialog.getContentPane().add("Center", tmp);
      dialog.getContentPane().add("South", buttonPanel);
      dialog.pack();

      // the modal dialog blocks until hidden; repeat until a valid long is entered
      while (!valid)
      {
         // Closing the window hides the dialog by default, so the current text is then parsed like
         // an explicit choice.
         dialog.setVisible(true);

         try
         {
            // The parse fails on empty text, on non-digits, or on values outside the long range
            // such as 9223372036854775808; the loop then shows the dialog again.
            seedBaseValue = Long.parseLong(textField.getText());
            valid = true;
         }
         catch(Exception e)
         {
            JOptionPane.showMessageDialog(null, 
                  "The input must be a valid long number.", "Invalid input", JOptionPane.ERROR_MESSAGE);
         }
      }
      
      return seedBaseValue;
   }

   /**
    * Returns the deserialized object, or null if the user cancels or any error occurs. Every
    * failure is reported in a message dialog first.
    */
   public static Scenario loadScenario()
   {
      Scenario s;
      
      chooser.setDialogType(JFileChooser.OPEN_DIALOG);
      int returnVal = chooser.showOpenDialog(null);
      if(returnVal == JFileChooser.APPROVE_OPTION) 
      {
         try
         {
            FileInputStream fis = new FileInputStream(chooser.getSelectedFile().getCanonicalPath() );
            
            try
            {
               ObjectInputStream in = new ObjectInputStream(fis);
               // The cast to Scenario fails here for other object types, and the generic catch at
               // the end reports it.
               s = (Scenario)in.readObject();
               in.close();
            }
            finally
            {
               fis.close();
            }
            
            return s;
         }
         catch(FileNotFoundException io)
         {
            // FileNotFoundException and StreamCorruptedException are subclasses of IOException, so
            // these catch clauses must come before the general IOException clause.
            JOptionPane.showMessageDialog(null, 
                  "File not found.", "Error", JOptionPane.ERROR_MESSAGE);
            return null;
         }
         catch(StreamCorruptedException io)
         {
            JOptionPane.showMessageDialog(null, 
                  "StreamCorruptedException: " + io.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
            return null;
         }
         catch(IOException io)
         {
            JOptionPane.showMessageDialog(null, 
                  "Error loading file.", "Error", JOptionPane.ERROR_MESSAGE);
            return null; 
         }
         catch(Exception io)
         {
            // This also catches ClassNotFoundException when the file names a class that is not on
            // the classpath.
            io.printStackTrace();
            JOptionPane.showMessageDialog(null, 
                  "Error loading file: " + io, "Error", JOptionPane.ERROR_MESSAGE);
            return null;
         }
      }
      else
      {
         return null;
      }
   }
   
   /**
    * Writes the scenario with Java serialization to the chosen file, replacing any existing
    * content. Cancel does nothing, and errors are printed and shown in a message dialog.
    */
   public static void saveScenario(Scenario scenario)
   {
      chooser.setDialogType(JFileChooser.SAVE_DIALOG);
      int returnVal = chooser.showSaveDialog(null);

      if(returnVal == JFileChooser.APPROVE_OPTION) 
      {
         try
         {
            FileOutputStream fos = new FileOutputStream(chooser.getSelectedFile().getCanonicalPath() );
            
            try
            {
               ObjectOutputStream out = new ObjectOutputStream(fos);
               out.writeObject(scenario);
               // Pushes the buffered object data to the file before the stream is closed.
               out.flush();
               out.close();
            }
            finally
            {
               fos.close();
            }
            
         }
         catch(Exception io)
         {
            io.printStackTrace();
            JOptionPane.showMessageDialog(null, 
                  "Error saving file: " + io, "Error", JOptionPane.ERROR_MESSAGE);
         }
      }
   }

   /**
    * Cloning is disabled; always throws CloneNotSupportedException.
    */
   public Object clone() throws CloneNotSupportedException
   {
      throw new CloneNotSupportedException("ForegroundManagerGraphic does not implement clone().");
   }

   /**
    * Overrides Object.toString() to display useful information.
    * @return Returns easily displayed information about the object.
    */
   public String toString()
   {
     // The class name is appended directly after the superclass text, with no separator between
     // them.
     StringBuffer newString = new StringBuffer();
     newString.append(super.toString());
     newString.append("ForegroundManagerGraphic");
     return newString.toString();
   }
}
