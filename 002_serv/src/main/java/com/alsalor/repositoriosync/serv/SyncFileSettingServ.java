/*
 * Exposes the file sync setting over REST at sync/setting/file, with reads and updates delegated
 * to the injected SyncFileSettingCont.
 */
package com.alsalor.repositoriosync.serv;

import com.alsalor.core.extras.Ex;
import com.alsalor.core.extras.ResponseParser;
import com.alsalor.jconf.JConfUtils;
import com.alsalor.repositoriosync.tran.SyncFileSettingTran;
import com.alsalor.respositoriosync.cont.SyncFileSettingCont;

import java.lang.reflect.InvocationTargetException;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@LocalBean
@Path("sync/setting/file")
public class SyncFileSettingServ {

	@EJB
	SyncFileSettingCont settingCont;

	@GET
	@Produces({ MediaType.APPLICATION_JSON })
	public Response get(@QueryParam("jconf") String jconf)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception {
		// No id is taken, since the container's get returns the setting without any key; the
		// caller's jconf value is passed to JConfUtils.gen.
		return ResponseParser.
				genOk(JConfUtils.gen(settingCont.get(), jconf));
	}

	@PUT
	@Consumes({ MediaType.APPLICATION_JSON })
	@Produces({ MediaType.APPLICATION_JSON })
	public Response update(SyncFileSettingTran tran) throws Exception {
		// Unlike get, no jconf parameter is accepted here, so null is passed to JConfUtils.gen for
		// the updated setting the container returns.
		return ResponseParser.genOk(JConfUtils.gen(settingCont.update(tran), null));
	}

}
