/*
 * Builds an AWT spinner panel around a RunFloatModel: a text field, up and down buttons, and a key
 * listener shared by all of them. Every change to the model calls stateChanged, which rewrites the
 * text and then calls the subclass's run(). Buttons and keys only change the model, so the display
 * is refreshed through the model's change notification.
 */
package gui.run.awt;

import graphics.graph.ClosableFrame;

import gui.run.RunFloatModel;
import gui.run.RunTextField;

import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public abstract class RunAwtSpinner extends Panel implements Runnable, ChangeListener {

    private RunFloatModel rfm;

    private RunTextField runTextField;

    private int pageIncrement = 5;

    /**
     * One instance is attached to the button panel, the text field and both buttons, so the keys
     * work whichever of them has focus.
     */
    private KeyListener kl = new SpinnerKeyListener();

    /**
     * Both this spinner and the text field register on the model, so each model change sets the
     * text twice to the same value.
     */
    public RunAwtSpinner(RunFloatModel rsnm) {
        rfm = rsnm;
        rfm.addChangeListener(this);
        runTextField = new MyRunTextField(rsnm);
        add(runTextField);
        Panel p = new Panel();
        p.setLayout(new GridLayout(0, 1));

        RunButton upButton = new RunButton("^") {
            public void run() {
                RunAwtSpinner.this.rfm.increment();
            }
        };
        p.add(upButton);
        RunButton downButton = new RunButton("v") {
            public void run() {
                RunAwtSpinner.this.rfm.decrement();
            }
        };
        p.add(downButton);
        add(p);
        p.addKeyListener(kl);

        runTextField.addKeyListener(kl);

        upButton.addKeyListener(kl);

        downButton.addKeyListener(kl);
    }

    public void stateChanged(ChangeEvent e) {
        runTextField.setText(getValue() + "");
        run();
    }

    public float getValue() {
        return rfm.getValue();
    }

    public static void main(String[] args) {
        ClosableFrame cf = new ClosableFrame();
        RunFloatModel rfm = new RunFloatModel("x", 5, 0, 10, 1) {
            public void run() {
            }
        };
        cf.add(new RunAwtSpinner(rfm) {
            public void run() {
                System.out.println("" + getValue());
            }
        });
        cf.setSize(400, 75);
        cf.setVisible(true);
    }

    private static class MyRunTextField extends RunTextField {
        private final RunFloatModel model;

        public MyRunTextField(RunFloatModel rfm) {
            super(rfm.getValue() + "", 20);
            model = rfm;
            rfm.addChangeListener(new ChangeListener() {
                public void stateChanged(ChangeEvent e) {
                    setText(model.getValue() + "");
                }
            });

        }

        /**
         * Pushes the typed text into the model, then rewrites the field from the model; empty text
         * or text that is not a float leaves the model unchanged, so "abc" reverts to the current
         * value, such as "5.0".
         */
        public void run() {
            updateTextField();
            super.setText(model.getValue() + "");
        }

        private void updateTextField() {
            String text = getText();
            if (text.equals(""))
                return;
            float f;
            try {
                f = Float.parseFloat(getText());
            }
            catch (NumberFormatException e) {
                return;
            }
            model.setValue(f);
        }
    }

    private class SpinnerKeyListener implements KeyListener {
        public void keyTyped(KeyEvent e) {
        }

        /**
         * PageUp and PageDown move by pageIncrement, so 5 becomes 10 or 0; End and Home jump to
         * the model's maximum and minimum; the arrow keys call the model's increment and
         * decrement.
         */
        public void keyPressed(KeyEvent e) {

            int c = e.getKeyCode();
            switch (c) {
                case KeyEvent.VK_PAGE_UP:
                    pageUp();
                    break;
                case KeyEvent.VK_PAGE_DOWN:
                    pageDown();
                    break;
                case KeyEvent.VK_END:
                    rfm.setValue(rfm.getMaximum());
                    break;
                case KeyEvent.VK_HOME:
                    rfm.setValue(rfm.getMinimum());
                    break;
                case KeyEvent.VK_UP:
                    rfm.increment();
                    break;
                case KeyEvent.VK_DOWN:
                    rfm.decrement();
                    break;
                default:
                    break;
            }
        }

        public void pageUp() {
            rfm.setValue(rfm.getValue() + pageIncrement);
        }

        public void pageDown() {
            rfm.setValue(rfm.getValue() - pageIncrement);
        }

        public void keyReleased(KeyEvent e) {
        }

    }

}
