/*
 * Database connection settings, including the connection pool size, mapped by field name from the
 * database section of the configuration.
 */
package com.gartaren.vmr.configs;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class DatabaseConfig {
  private String host;
  private int port;
  private String database;
  private String user;
  private String password;
  private int poolSize;
}
