/*
 * Stand-in for InstallAnywhere (com.zerog): a panel the installer shows in its window (GUIAccess).
 */
package com.zerog.ia.api.pub;

import javax.swing.JPanel;

public abstract class CustomCodePanel extends JPanel
{
    protected CustomCodePanelProxy customCodePanelProxy = new CustomCodePanelProxy();

    public abstract boolean setupUI(CustomCodePanelProxy ccpp);

    public void panelIsDisplayed()
    {
    }

    public boolean okToContinue()
    {
        return true;
    }

    public boolean okToGoPrevious()
    {
        return true;
    }

    public String getTitle()
    {
        return "";
    }

    public String getAccessibleDescription()
    {
        return getTitle();
    }
}
