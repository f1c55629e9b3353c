INSERT INTO QMS_TABLE_CODE (TOPIC, VERSION, TABLE_TYPE, TABLE_NAME, CODE) VALUES
	('complaint', '1.0', 'CODE', 'SEVERITY', 'MINOR'),
	('complaint', '1.0', 'CODE', 'SEVERITY', 'CRITICAL'),
	('complaint', '1.0', 'CODE', 'SEVERITY', 'MAJOR'),
	('complaint', '2.0', 'CODE', 'SEVERITY', 'BLOCKER'),
	('complaint', '1.0', 'CODE', 'STATUS', 'OPEN'),
	('complaint', '1.0', 'CODE', 'STATUS', 'CLOSED');
