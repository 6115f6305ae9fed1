CREATE TABLE IF NOT EXISTS users (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  username VARCHAR(64) NOT NULL,
  password VARCHAR(100) NOT NULL,
  balance BIGINT NOT NULL DEFAULT 1000,
  UNIQUE KEY uk_users_username (username)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS friends (
  user_id BIGINT NOT NULL,
  friend_id BIGINT NOT NULL,
  status VARCHAR(16) NOT NULL,
  unread BIGINT NOT NULL DEFAULT 0,
  last_message TEXT,
  updated_at BIGINT NOT NULL DEFAULT 0,
  PRIMARY KEY (user_id, friend_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS messages (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  sender_id BIGINT NOT NULL,
  receiver_id BIGINT NOT NULL,
  content TEXT NOT NULL,
  amount BIGINT NOT NULL DEFAULT 0,
  created_at BIGINT NOT NULL,
  KEY idx_messages_pair (sender_id, receiver_id, id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- created_at / updated_at hold epoch milliseconds, as the models do.
-- A RECEIVE row carries the sender's request id, so the key includes friend_id;
-- a TRANSFER row is found by (user_id, type, request_id), the key's prefix.
CREATE TABLE IF NOT EXISTS account_log (
  id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  user_id BIGINT NOT NULL,
  friend_id BIGINT NOT NULL,
  type VARCHAR(16) NOT NULL,
  amount BIGINT NOT NULL,
  message TEXT,
  request_id BIGINT NOT NULL,
  created_at BIGINT NOT NULL,
  UNIQUE KEY uk_account_log_request (user_id, type, request_id, friend_id),
  KEY idx_account_log_pair (user_id, friend_id, id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
