// Stand-in for the OMS platform's API: only what this library calls. Not shipped in the jar.
package com.yantra.interop.japi;

import com.yantra.yfs.japi.YFSEnvironment;

import java.rmi.RemoteException;

import org.w3c.dom.Document;

/**
 * Invokes the platform's APIs and services (flows).
 */
public interface YIFApi {

	Document invoke(YFSEnvironment env, String apiName, Document inDoc) throws RemoteException;

	Document executeFlow(YFSEnvironment env, String serviceName, Document inDoc) throws RemoteException;
}
