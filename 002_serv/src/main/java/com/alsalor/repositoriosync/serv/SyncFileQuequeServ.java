/*
 * Exposes the file request queue over REST at sync/file/queue, delegating all data access to the
 * injected FileItemQueueCont. GET returns either one queue entry or a filtered list, each passed
 * with the caller's jconf value through JConfUtils.gen and wrapped by ResponseParser.genOk. POST
 * adds a new entry built from a FileItemQueueTran body.
 */
package com.alsalor.repositoriosync.serv;

import com.alsalor.core.extras.ResponseParser;
import com.alsalor.jconf.JConfUtils;
import com.alsalor.repositoriosync.entities.FileItemQueue;
import com.alsalor.repositoriosync.tran.FileItemQueueTran;
import com.alsalor.respositoriosync.cont.FileItemQueueCont;

import java.lang.reflect.InvocationTargetException;

import javax.ejb.EJB;
import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import ru.savvy.jpafilterbuilder.alsalor.FilterC;

@Stateless
@LocalBean
@Path("sync/file/queue")
public class SyncFileQuequeServ {

	@EJB
	FileItemQueueCont fileItemQueueCont;

	@GET
	public Response get(@Context HttpServletRequest req, @QueryParam("jconf") String jconf,
			@QueryParam("query") String query,
			@QueryParam("id") Long id)
			throws IllegalAccessException, IllegalArgumentException, InvocationTargetException, Exception {
		Response res;
		// When an id is given it takes precedence, so any query parameter is ignored and only the
		// single entry found by id is returned.
		if (id != null) {
			res = ResponseParser.genOk(JConfUtils.gen(fileItemQueueCont.find(id), jconf));
		} else {
			// Without an id, FilterC parses the raw query string against the FileItemQueue entity
			// type, and the container runs it to produce the matching entries.
			FilterC filterC = new FilterC(query, FileItemQueue.class);
			res = ResponseParser.genOk(
					JConfUtils.gen(fileItemQueueCont.query(filterC), jconf));
		}
		return res;
	}

	@POST
	@Produces({ MediaType.APPLICATION_JSON })
	@Consumes({ MediaType.APPLICATION_JSON })
	public Response create(FileItemQueueTran tran) throws Exception {
		// The reply is only a message text embedding the new entry's file id inside a bold tag,
		// not the created entity itself.
		FileItemQueue fileItemQueue = fileItemQueueCont.create(tran);
		return ResponseParser.genOk("Se agregó a la cola de solicitudes el archivo con el id :<b>"
				+ fileItemQueue.getFileId() + "</b> correctamente");
	}

}
