/*
 * Builds the Retrofit ContactBookApi proxy once per client from the shared JSON rest adapter and
 * hands it out through a getter.
 */
package com.hx.hbb.data.contactbook.net;

import com.hx.hbb.data.common.constant.GlobalConstants;
import com.hx.hbb.data.common.net.RestAdapterBuilder;

import retrofit.RequestInterceptor;

public class ContactBookApiClient {

	private ContactBookApi contactBookApi;
	
	public ContactBookApiClient()
	{
		RequestInterceptor requestInterceptor = new RequestInterceptor() {
			@Override
			public void intercept(RequestFacade request) {
				request.addHeader("access_token", GlobalConstants.access_token);
			}
		};
		// Each ContactBookRepoImpl creates its own client, so each has its own proxy.
		contactBookApi = RestAdapterBuilder.restJsonAdapter().create(ContactBookApi.class);
	}
	
	public ContactBookApi getContactBookApi() {
		return contactBookApi;
	}
}
