/*
 * Checks OMSServiceImpl and AbstractCustomApi against fake platform objects. A test may replace
 * the static api field of OMSServiceImpl, by reflection, with an anonymous YIFApi. keepPlatformApi
 * reads the original value before each test and restorePlatformApi writes it back afterwards, so
 * the replacement never leaks into other tests. RecordingEnvironment stands in for YFSEnvironment
 * and logs each template call as a string. A test can then assert which calls the service passed
 * on and in what order.
 */
package com.weldatix.oms.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.weldatix.oms.core.XmlDocuments;
import com.weldatix.oms.core.exception.OMSException;
import com.yantra.interop.japi.YIFApi;
import com.yantra.yfs.japi.YFSEnvironment;

import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;

public class OMSServiceTest {

	/** Records what reaches the platform's environment. */
	private static class RecordingEnvironment implements YFSEnvironment {
		/**
		 * One entry per call, in arrival order. A Document template is recorded by its root
		 * element's name and a file template by its path.
		 */
		private final List<String> calls = new ArrayList<String>();

		@Override
		public void setApiTemplate(String apiName, Document template) {
			calls.add("setApiTemplate " + apiName + " " + template.getDocumentElement().getNodeName());
		}

		@Override
		public void setApiTemplate(String apiName, String templateFile) {
			calls.add("setApiTemplate " + apiName + " " + templateFile);
		}

		@Override
		public void clearApiTemplate(String apiName) {
			calls.add("clearApiTemplate " + apiName);
		}

		@Override
		public void clearApiTemplates() {
			calls.add("clearApiTemplates");
		}
	}

	private Field apiField;
	private Object platformApi;

	@Before
	public void keepPlatformApi() throws Exception {
		// getDeclaredField looks only at fields declared on OMSServiceImpl itself. setAccessible
		// lets the test read and write the field whatever its access modifier.
		apiField = OMSServiceImpl.class.getDeclaredField("api");
		apiField.setAccessible(true);
		// A null target works only because the field is static. The value kept here is what
		// restorePlatformApi writes back.
		platformApi = apiField.get(null);
	}

	@After
	public void restorePlatformApi() throws Exception {
		apiField.set(null, platformApi);
	}

	@Test
	public void customApiInvokesApiAndServiceWithStoredEnvironment() throws Exception {
		final Document answer = XmlDocuments.parse("<OrderList/>");
		final List<Object> calls = new ArrayList<Object>();
		apiField.set(null, new YIFApi() {
			@Override
			public Document invoke(YFSEnvironment env, String apiName, Document inDoc) {
				calls.add(apiName);
				return answer;
			}

			@Override
			public Document executeFlow(YFSEnvironment env, String serviceName, Document inDoc) {
				calls.add(serviceName);
				calls.add(env);
				return answer;
			}
		});
		// The empty body is enough to instantiate the abstract class, since no method has to be
		// overridden.
		AbstractCustomApi api = new AbstractCustomApi() {};
		YFSEnvironment env = new RecordingEnvironment();
		api.setYFSEnvironment(env);
		Document order = XmlDocuments.parse("<Order/>");

		assertSame(answer, api.invokeApi("getOrderList", order));
		assertSame(answer, api.invokeService("ProcessOrder", order));
		// The order matters: first the API name, then the service name, then the very environment
		// object that was stored.
		assertEquals(Arrays.asList("getOrderList", "ProcessOrder", env), calls);
		assertTrue(api.getOMSService() instanceof OMSServiceImpl);
	}

	@Test
	public void templatesReachTheEnvironment() throws Exception {
		RecordingEnvironment env = new RecordingEnvironment();
		OMSService service = new OMSServiceImpl();
		service.setYFSEnvironment(env);
		Document template = XmlDocuments.parse("<Order/>");
		service.setApiTemplate("getOrderList", template);
		service.setApiTemplate("getOrderList", "global/template/api/getOrderList.xml");
		// Blank API names and blank template files are expected to be dropped, as is the clear
		// with an empty name, so only four of the seven calls appear in env.calls.
		service.setApiTemplate(" ", template);
		service.setApiTemplate("getOrderList", " ");
		service.clearApiTemplate("getOrderList");
		service.clearApiTemplate("");
		service.clearApiTemplates();
		assertEquals(Arrays.asList("setApiTemplate getOrderList Order",
				"setApiTemplate getOrderList global/template/api/getOrderList.xml",
				"clearApiTemplate getOrderList", "clearApiTemplates"), env.calls);

		// A service with no environment must accept template calls without throwing. The test
		// passes as long as none of these three calls raises.
		OMSService withoutEnvironment = new OMSServiceImpl();
		withoutEnvironment.setApiTemplate("getOrderList", template);
		withoutEnvironment.clearApiTemplate("getOrderList");
		withoutEnvironment.clearApiTemplates();
	}

	@Test
	public void remoteExceptionBecomesCodedError() throws Exception {
		apiField.set(null, new YIFApi() {
			@Override
			public Document invoke(YFSEnvironment env, String apiName, Document inDoc) throws RemoteException {
				throw new RemoteException("connection refused");
			}

			@Override
			public Document executeFlow(YFSEnvironment env, String serviceName, Document inDoc) throws RemoteException {
				throw new RemoteException("connection refused");
			}
		});
		// A RemoteException from the platform is expected to come out as an OMSException whose
		// message is an error XML carrying the code RemoteException.
		OMSException error = assertThrows(OMSException.class,
				() -> new OMSServiceImpl().invokeApi("getOrderList", XmlDocuments.parse("<Order/>")));
		assertTrue(error.getMessage(), error.getMessage().contains(
				"ErrorCode=\"RemoteException\" ErrorDescription=\"The call to the platform's API or service failed remotely\""));
	}
}
