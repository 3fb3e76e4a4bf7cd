/*
 * Stand-in for InstallAnywhere (com.zerog): a rule the installer evaluates.
 */
package com.zerog.ia.api.pub;

public abstract class CustomCodeRule
{
    protected CustomCodeProxy ruleProxy = new CustomCodeProxy();

    public abstract boolean evaluateRule();
}
