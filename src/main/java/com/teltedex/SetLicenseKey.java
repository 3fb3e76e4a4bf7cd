/*
 * Rewrites the license file in the install directory: its trimmed text is read, the file is
 * deleted, and a new encoded token is written in its place. GenerateLicenseInfo builds the token
 * from a two-character flag followed by the current date. The flag depends on whether the old text
 * equals "NG-OMNISCAN". Every character is then shifted by a random offset, which is stored as the
 * token's first character. Any failure in install() is printed and swallowed, so the installer
 * carries on.
 */
package com.teltedex;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SetLicenseKey extends CustomCodeAction {

 public void install(InstallerProxy ip) 
    throws InstallException {

     try
     {                   
        // get the license file
        Object osObj = ip.getVariable("$USER_INSTALL_DIR$");
        String inFile = osObj.toString() + File.separator  + "OmniScan.lic";
        File ifs_prop = new File(inFile);
        
        // Read the license file contents into a string
        String fvalue = "";
        BufferedInputStream bufferedInputStream = null;
        bufferedInputStream = new BufferedInputStream(new FileInputStream(ifs_prop));
        // The buffer is sized from available() and filled by a single read.
        byte[] dataBytes = new byte[bufferedInputStream.available()];
        bufferedInputStream.read(dataBytes);
        bufferedInputStream.close();
        fvalue = new String(dataBytes);
        fvalue = fvalue.trim();
        // The original file is deleted before writing. new FileOutputStream then creates it again,
        // holding only the new token encoded as UTF-8.
        ifs_prop.delete();
        fvalue = GenerateLicenseInfo(fvalue);
        byte[] dataBytes2 = fvalue.getBytes("UTF-8");
        OutputStreamWriter fout_prop = new OutputStreamWriter(new FileOutputStream(ifs_prop), "UTF8");
        fout_prop.write(fvalue);
        fout_prop.close();
     } catch (Exception ex) {
         ex.printStackTrace();
     }
    }
    
    public String GenerateLicenseInfo(String richversion)
    {
        
         // Get current date and time
         Date date = Calendar.getInstance().getTime();

         // Format date and time using SimpleDateFormat
         SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy");
         String currentDate = sdf.format(date);

         String s2 = "Y#";
         // The comparison ignores case. Any other text, including an empty file, gives "Y#".
         if(richversion.equalsIgnoreCase("NG-OMNISCAN"))
            s2 = "N#";
        
         String s = s2 + currentDate;
         double d1 = Math.random();
         // Math.random() lies in [0, 1), so (d1 + 1) * 128 lies in [128, 256), and the cast gives
         // an offset l from 128 to 255.
         int l = (int)((d1 + 1) * 128);
         
         System.out.println("l=="+l);
         // the offset is stored as the first character, then every character is shifted by it
         String finalval = String.valueOf((char)l);
         // Example with l = 200: 'Y' (89) becomes char 289, '#' (35) becomes 235, and the digit
         // '0' (48) becomes 248. The ten-character flag-plus-date string gives an eleven-character
         // token whose first character is 200. Characters above 127 take more than one byte each
         // when written as UTF-8.
         for(int j = 0; j<s.length(); j++)
         {
             char c = s.charAt(j);
             c = (char)(c + l);
             finalval = finalval + String.valueOf(c);
         }
         System.out.println("finalval ==" +finalval);
         return finalval;
    }

 public void uninstall(UninstallerProxy up) {
   // $SLEEP_TIME$ must resolve to a whole number of milliseconds. Parsing happens outside the try,
   // so a non-numeric value is not caught here.
   int sleeptime = Integer.parseInt(up.substitute("$SLEEP_TIME$"));
   try {
     Thread.sleep(sleeptime);
   } catch (Exception e) {
    e.printStackTrace();
   }
 }
 public String getInstallStatusMessage()
 {
  return "Deriving Installer ID";
 }
 public String getUninstallStatusMessage()
 {
  return "";
 }
}
