// Stand-in del modulo com.alsalor.sync (no publicado): guarda otro sistema.
package com.alsalor.sync.serv;

import com.alsalor.core.extras.ResponseParser;
import com.alsalor.jconf.JConfUtils;
import com.alsalor.sync.entities.SyncSistem;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Stateless
@Path("sync/sistem")
public class SyncSistemServ {

    @PersistenceContext
    EntityManager em;

    @POST
    @Produces({ MediaType.APPLICATION_JSON })
    @Consumes({ MediaType.APPLICATION_JSON })
    public Response create(SyncSistem sistem) {
        em.persist(sistem);
        return ResponseParser.genOk(JConfUtils.gen(sistem, null));
    }
}
