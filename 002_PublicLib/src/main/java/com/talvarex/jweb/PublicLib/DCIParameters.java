/*
 * Keeps one process-wide log path in a lazily created singleton. getInstance builds it under a
 * class lock, and getLogPath returns null until setParameters stores a path.
 */
package com.talvarex.jweb.PublicLib;

public class DCIParameters {
	private static DCIParameters _parames;
	private String logPath;
	
    public static DCIParameters getInstance() {
        synchronized (DCIParameters.class) {
            if (_parames == null) _parames = new DCIParameters();
        }
        return _parames;
    }		
	
    public void setParameters(String logPath){
    	this.logPath = logPath;
    }
    
    public String getLogPath(){    	
    	return this.logPath;
    }        
}
