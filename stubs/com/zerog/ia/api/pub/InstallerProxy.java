/*
 * Stand-in for InstallAnywhere (com.zerog): the proxy that an action's install receives.
 */
package com.zerog.ia.api.pub;

public class InstallerProxy extends CustomCodeProxy
{
    public void abortInstallation(int iExitCode)
    {
        throw new RunEnded(iExitCode);
    }
}
