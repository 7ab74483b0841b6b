-- 通讯录系统的库、表、程序连接用的账户和首个登录用户（admin / 123456）
-- 载入：mysql < src/main/resources/contact.sql
CREATE DATABASE IF NOT EXISTS contact DEFAULT CHARACTER SET utf8mb4;
USE contact;

CREATE TABLE IF NOT EXISTS tb_user (
	id INT AUTO_INCREMENT PRIMARY KEY,
	account VARCHAR(50) NOT NULL,
	password VARCHAR(50) NOT NULL,
	status VARCHAR(20),
	available CHAR(1) NOT NULL DEFAULT 'Y',
	createTime VARCHAR(20),
	lastUpdateTime VARCHAR(20),
	operator VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS tb_customer (
	id INT AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(50) NOT NULL,
	sex VARCHAR(2),
	birth VARCHAR(10),
	work_unit VARCHAR(100),
	work_addr VARCHAR(200),
	home_addr VARCHAR(200),
	role VARCHAR(50),
	available CHAR(1) NOT NULL DEFAULT 'Y',
	createTime VARCHAR(20),
	lastUpdateTime VARCHAR(20),
	operator VARCHAR(50)
);

CREATE TABLE IF NOT EXISTS tb_communication (
	id INT AUTO_INCREMENT PRIMARY KEY,
	cust_id INT NOT NULL,
	office_phone VARCHAR(20),
	mobile_phone VARCHAR(20),
	email VARCHAR(100),
	qq VARCHAR(20),
	available CHAR(1) NOT NULL DEFAULT 'Y',
	createTime VARCHAR(20),
	lastUpdateTime VARCHAR(20),
	operator VARCHAR(50),
	FOREIGN KEY (cust_id) REFERENCES tb_customer (id)
);

CREATE USER IF NOT EXISTS 'contact'@'localhost' IDENTIFIED BY 'contact';
GRANT SELECT, INSERT, UPDATE, DELETE ON contact.* TO 'contact'@'localhost';

INSERT IGNORE INTO tb_user (id, account, password, status, available, createTime, lastUpdateTime, operator)
	VALUES (1, 'admin', '123456', '管理员', 'Y', '2026-01-01 00:00:00', '2026-01-01 00:00:00', 'admin');
