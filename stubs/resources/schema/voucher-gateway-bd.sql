-- Stand-in schema of the basic-data module's staff tables, which the cloud gateway reads.
create table if not exists bd_psnbasdoc (pk_psnbasdoc varchar(20) primary key, psnname varchar(200), mobile varchar(40), dr int default 0);
create table if not exists bd_psndoc (pk_psndoc varchar(20) primary key, pk_psnbasdoc varchar(20), psncode varchar(40), psnname varchar(200), pk_corp varchar(20), dr int default 0);
