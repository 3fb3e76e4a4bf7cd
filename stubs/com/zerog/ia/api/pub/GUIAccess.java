/*
 * Stand-in for InstallAnywhere's (com.zerog) installer window and its GUIAccess service:
 * one frame for the whole run, holding the panel shown, with Previous, Next and Exit.
 */
package com.zerog.ia.api.pub;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class GUIAccess
{
    private final JFrame                    frameInstaller  = new JFrame();
    private final JButton                   jButtonPrevious = new JButton("Previous");
    private final JButton                   jButtonNext     = new JButton("Next");
    private final JButton                   jButtonExit     = new JButton("Exit");
    // true once Next was accepted, false on Exit
    private final BlockingQueue<Boolean>    queueResults    = new LinkedBlockingQueue<Boolean>();
    private CustomCodePanel                 panelShown;

    public GUIAccess()
    {
        JPanel panelButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        panelButtons.add(jButtonPrevious);
        panelButtons.add(jButtonNext);
        panelButtons.add(jButtonExit);
        jButtonPrevious.addActionListener(evt -> panelShown.okToGoPrevious());
        jButtonNext.addActionListener(evt -> {
            if (panelShown.okToContinue())
            {
                queueResults.add(Boolean.TRUE);
            }
        });
        jButtonExit.addActionListener(evt -> queueResults.add(Boolean.FALSE));
        frameInstaller.getContentPane().add(panelButtons, BorderLayout.SOUTH);
        frameInstaller.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    public void setNextButtonEnabled(boolean bEnabled)
    {
        jButtonNext.setEnabled(bEnabled);
    }

    public void setExitButtonEnabled(boolean bEnabled)
    {
        jButtonExit.setEnabled(bEnabled);
    }

    public Frame getFrame()
    {
        return frameInstaller;
    }

    // Shows the panel in place of the one before and waits: true on Next, false on Exit
    public boolean showPanel(final CustomCodePanel panel) throws Exception
    {
        queueResults.clear();
        SwingUtilities.invokeAndWait(() -> {
            panel.setupUI(panel.customCodePanelProxy);
            if (panelShown != null)
            {
                frameInstaller.getContentPane().remove(panelShown);
            }
            panelShown = panel;
            frameInstaller.getContentPane().add(panel, BorderLayout.CENTER);
            frameInstaller.setTitle(panel.getTitle());
            frameInstaller.pack();
            frameInstaller.setVisible(true);
            panel.panelIsDisplayed();
        });
        return queueResults.take().booleanValue();
    }
}
