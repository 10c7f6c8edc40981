-- Stand-in schema of other modules' tables the voucher archive reads: the print engine's templates and the accounting platform's voucher-process index.
create table if not exists pub_print_template (ctemplateid varchar(50) primary key, vtemplatename varchar(200), ibreakposition int);
create table if not exists dap_finindex (pk_finindex varchar(20) primary key, pk_vouchentry varchar(20), pk_proc varchar(40), procmsg varchar(50), dr int default 0);
