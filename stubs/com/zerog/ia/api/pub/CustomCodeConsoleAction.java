/*
 * Stand-in for InstallAnywhere (com.zerog): a step of the console installer.
 */
package com.zerog.ia.api.pub;

public abstract class CustomCodeConsoleAction
{
    protected CustomCodeProxy consoleProxy = new CustomCodeProxy();

    public abstract boolean setup();

    public abstract void executeConsoleAction() throws PreviousRequestException;

    public abstract String getTitle();
}
