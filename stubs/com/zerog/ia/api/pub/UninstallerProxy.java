/*
 * Stand-in for InstallAnywhere (com.zerog): the proxy that an action's uninstall receives.
 */
package com.zerog.ia.api.pub;

public class UninstallerProxy extends CustomCodeProxy
{
}
