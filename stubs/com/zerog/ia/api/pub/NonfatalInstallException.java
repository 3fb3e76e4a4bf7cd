/*
 * Stand-in for InstallAnywhere (com.zerog): a failure after which the installation goes on.
 */
package com.zerog.ia.api.pub;

public class NonfatalInstallException extends InstallException
{
    public NonfatalInstallException(String strMessage)
    {
        super(strMessage);
    }
}
