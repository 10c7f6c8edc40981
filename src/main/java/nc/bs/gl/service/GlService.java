/*
 * Service whose startServer launches a ServiceThread named NCGL_SERVICE over itself. Every other
 * lifecycle method does nothing, and the level and state getters return 0.
 */
package nc.bs.gl.service;

import nc.bs.mw.itf.IRuntimeEnvironment;
import nc.bs.mw.itf.IService;
import nc.bs.mw.security.ServiceThread;

public class GlService implements  IService {


private long LONG_SLEEPTIME = 60*60*1000L;
public int getPrivilegeLevel(){
	return 0;
}
public int getServiceState(){
	return 0;
}
public void pauseService(){

}
public void restartService(){

}
public void run(){


	}
public void setServiceOptions(String[] options){

}
public void startServer(IRuntimeEnvironment ism){
	ServiceThread st = new ServiceThread(this,"NCGL_SERVICE");
	st.start();
}
public void stopService()
{
}
}
