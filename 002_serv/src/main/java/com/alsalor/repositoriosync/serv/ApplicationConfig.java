/*
 * Publishes the JAX-RS resources under the api path and gives Jersey one property,
 * jersey.config.jsonFeature, which names JacksonFeature as the JSON provider.
 */
package com.alsalor.repositoriosync.serv;

import java.util.Collections;
import java.util.Map;

import javax.ws.rs.ApplicationPath;
import javax.ws.rs.core.Application;

@ApplicationPath("api")
public class ApplicationConfig extends Application {

	@Override
	public Map<String, Object> getProperties() {
		return Collections.singletonMap("jersey.config.jsonFeature", "JacksonFeature");
	}

}
