/*
 * Builds the shared runtime: a Prometheus meter registry, Vert.x with metrics and a sized worker
 * pool, and JWT authentication. The providers chain registry, metrics options, Vertx options and
 * then Vertx. This way Vert.x and JVM metrics land in the same registry, which an embedded HTTP
 * server exposes at /metrics on the configured host and Prometheus port.
 */
package com.gartaren.vmr.dagger;

import com.gartaren.vmr.configs.AuthConfig;
import com.gartaren.vmr.configs.ServerConfig;
import com.gartaren.vmr.configs.VertxConfig;
import dagger.Module;
import dagger.Provides;
import io.micrometer.core.instrument.MeterRegistry;
import io.micrometer.prometheus.PrometheusConfig;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.vertx.core.Vertx;
import io.vertx.core.VertxOptions;
import io.vertx.core.http.HttpServerOptions;
import io.vertx.ext.auth.PubSecKeyOptions;
import io.vertx.ext.auth.jwt.JWTAuth;
import io.vertx.ext.auth.jwt.JWTAuthOptions;
import io.vertx.micrometer.MicrometerMetricsOptions;
import io.vertx.micrometer.VertxPrometheusOptions;
import javax.inject.Singleton;

@Module
public class VmrModule {

  @Provides
  @Singleton
  MeterRegistry provideMeterRegistry() {
    return new PrometheusMeterRegistry(PrometheusConfig.DEFAULT);
  }

  @Provides
  @Singleton
  MicrometerMetricsOptions provideMicrometerMetricsOptions(ServerConfig serverConfig, MeterRegistry meterRegistry) {
    return new MicrometerMetricsOptions()
        .setEnabled(true)
        .setJvmMetricsEnabled(true)
        .setMicrometerRegistry(meterRegistry)
        .setPrometheusOptions(new VertxPrometheusOptions()
            .setEnabled(true)
            .setStartEmbeddedServer(true)
            .setEmbeddedServerOptions(new HttpServerOptions().setHost(serverConfig.getHost())
                .setPort(serverConfig.getPrometheusPort()))
            .setEmbeddedServerEndpoint("/metrics"));
  }

  @Provides
  @Singleton
  VertxOptions provideVertxOptions(VertxConfig vertxConfig, MicrometerMetricsOptions metricsOptions) {
    return new VertxOptions()
        .setWorkerPoolSize(vertxConfig.getNumOfWorkerThread())
        .setMetricsOptions(metricsOptions);
  }

  @Provides
  @Singleton
  Vertx provideVertx(VertxOptions vertxOptions) {
    // Metrics options take effect only when passed at creation; the embedded Prometheus server
    // starts along with this instance.
    return Vertx.vertx(vertxOptions);
  }

  @Provides
  @Singleton
  public JWTAuthOptions provideJWTAuthOptions(AuthConfig config) {
    return new JWTAuthOptions()
        .addPubSecKey(new PubSecKeyOptions().setAlgorithm("HS256").setBuffer(config.getSecret()));
  }

  @Provides
  @Singleton
  JWTAuth provideJwtAuth(Vertx vertx, JWTAuthOptions options) {
    // A single JWTAuth for the whole graph, built from the options above on the shared Vertx
    // instance.
    return JWTAuth.create(vertx, options);
  }
}
