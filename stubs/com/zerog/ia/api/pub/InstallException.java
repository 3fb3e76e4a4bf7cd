/*
 * Stand-in for InstallAnywhere (com.zerog): a failure that ends the installation.
 */
package com.zerog.ia.api.pub;

public class InstallException extends Exception
{
    public InstallException(String strMessage)
    {
        super(strMessage);
    }
}
