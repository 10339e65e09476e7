/*
 * Waits 200 ms, then requests window focus for the assigned text field; an interrupt just ends the
 * wait early.
 */
package app.data;

import javax.swing.JTextField;

final class FocusRequester implements Runnable {
    JTextField textField;

    @Override
    public void run() {
        try {
            Thread.sleep(200);
        } catch (InterruptedException ignored) {
        }
        textField.requestFocusInWindow();
    }
}
