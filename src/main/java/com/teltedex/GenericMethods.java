/*
 * Holds static helpers shared by the installer actions: a registry-key probe, a modal OK dialog,
 * and a lazily built directory chooser reached through a single instance.
 */
package com.teltedex;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.api.pub.SimpleRegistryManager;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class GenericMethods
{
	
    public static JFileChooser jFileChooser1 ;
    private static GenericMethods singleton = null;
    public static boolean bCreated = false;
  
	/**
	 * Tests for a key by writing a throwaway value into it and deleting it again. A successful
	 * write counts as proof that the key exists, while a refused write or any exception gives
	 * false.
	 */
	public static boolean exists(String keyPath, SimpleRegistryManager srm )
	{
		boolean registryExists = false;
        String tempValueName = "ZGKeyTestEntry199x";

		try 
		{
			if (srm.setRegistryKeyValue(keyPath, tempValueName, ""))
			{
				// Key and root/hive are both valid.
				registryExists = true;
				srm.deleteRegistryKeyValue(keyPath, tempValueName);
			}
			else
			{
				registryExists = false;
			}
		}
		catch (Exception e)
		{
			registryExists = false;
		}
	  
        return registryExists;
	}





	/**
	 * Shows a modal message with a single OK button; show() blocks until it is closed.
	 */
	public static void getOkWindow( Frame f, String message, String dialogTitle )
	{
		ZGStandardDialog zgDialog = new ZGStandardDialog(f, message, "");
		zgDialog.setTitle(dialogTitle);
		zgDialog.setDefaultButtonLabel("OK");
		zgDialog.setModal(true);
		zgDialog.show();

		// disposed however it was closed
		zgDialog.dispose();
	}
	
	 private GenericMethods()
	 {}
	  
	 

	  /**
	   * The chooser is built on the first call, set to pick directories and to start at C:\, and
	   * the same object is returned on every later call. The static flag is shared across all
	   * instances.
	   */
	  public  JFileChooser ShowFileChooser()
	  {
		if(!bCreated)
		{
			System.out.println("Object creati");
			jFileChooser1 = new javax.swing.JFileChooser();
			System.out.println("Object creating ");
			jFileChooser1.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
			jFileChooser1.setBounds(0, 100, 490, 220);
			jFileChooser1.setCurrentDirectory(new File("C:\\"));
			bCreated = true;
			return(jFileChooser1);
			
		}
		else
		{
			return(jFileChooser1);
		}
	  }
	  //get the instance of the class
	  
	  public static GenericMethods  GetInstance()
	  {
	     // The constructor is private, so this is the only way to get an instance, and it is
	     // created on the first call.
	     if(null == singleton)
		 {
			System.out.println("Creating singelton");
			singleton = new GenericMethods();
		 } 
	     return singleton; 
	  }
}
