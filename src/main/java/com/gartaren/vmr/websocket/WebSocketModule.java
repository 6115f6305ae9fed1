/*
 * Dagger module providing one WebSocketService, built on the JwtService, for the whole component.
 */
package com.gartaren.vmr.websocket;

import com.gartaren.vmr.service.JwtService;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

@Module
public class WebSocketModule {

    @Provides
    @Singleton
    WebSocketService provideWebsocketService(JwtService jwtService) {
        return new WebSocketService(jwtService);
    }
}
