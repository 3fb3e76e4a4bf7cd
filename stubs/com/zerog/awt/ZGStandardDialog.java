/*
 * Stand-in for InstallAnywhere's (com.zerog) ZGStandardDialog: a modal message dialog with one button.
 */
package com.zerog.awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ZGStandardDialog extends JDialog
{
    private final JButton   jButtonDefault      = new JButton("OK");

    public ZGStandardDialog(Frame f, String strMessage, String strTitle)
    {
        super(f, strTitle, true);
        JTextArea jTextArea1 = new JTextArea(strMessage, 0, 30);
        jTextArea1.setLineWrap(true);
        jTextArea1.setWrapStyleWord(true);
        jTextArea1.setEditable(false);
        jTextArea1.setOpaque(false);
        jTextArea1.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
        // sized once so that the wrapped lines count in the dialog's height
        jTextArea1.setSize(jTextArea1.getPreferredSize());
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        panelButtons.add(jButtonDefault);
        jButtonDefault.addActionListener(evt -> setVisible(false));
        getContentPane().add(jTextArea1, BorderLayout.CENTER);
        getContentPane().add(panelButtons, BorderLayout.SOUTH);
    }

    public void setDefaultButtonLabel(String strLabel)
    {
        jButtonDefault.setText(strLabel);
    }

    // laid out and placed over its window each time it is shown
    @Deprecated
    public void show()
    {
        pack();
        setLocationRelativeTo(getOwner());
        super.show();
    }
}
